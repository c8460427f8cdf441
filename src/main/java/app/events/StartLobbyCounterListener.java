/*
 * Mirrors the database's start counter for this event into the start lobby's live text. On each
 * change it stores the count, adds this player once and shows the number of players waiting.
 */
package app.events;

import com.google.firebase.database.ServerValue;
import com.torvenix.bilko.GameEvent.StartLobby;

import app.quiz.core.common.AppState;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class StartLobbyCounterListener implements ValueEventListener
{
    public final StartLobby lobby;

    public StartLobbyCounterListener(StartLobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        try{
            // A missing start child yields a null value; the resulting exception is swallowed
            // below and nothing on the lobby changes.
            String value = dataSnapshot.child("start").getValue().toString();
            lobby.counter = Integer.parseInt(value);
            // Count this player once, then show the live count
            if (!lobby.ready){
                // ready flips right after, so later callbacks only read; the server applies the +1
                // itself, which keeps simultaneous joins from losing counts.
                lobby.database.getReference().child("Online").child(lobby.uniqId+"").child("start").setValue(ServerValue.increment(1));
                lobby.ready = true;
            }

            // Nothing is shown for zero; a negative value such as -12 is turned into 12 before
            // being stored and displayed.
            if (lobby.counter>0){
                lobby.liveText.setText(""+ AppState.formatCount(lobby.counter));
            }else if (lobby.counter<0){
                lobby.counter = -1*lobby.counter;
                lobby.liveText.setText(""+ AppState.formatCount(lobby.counter));
            }
        }catch (Exception ignored){
        }
    }

    @Override
    public void onCancelled(DatabaseError dataError){}
}
