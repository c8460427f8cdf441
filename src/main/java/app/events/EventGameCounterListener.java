/*
 * Tracks how many players are online in the running event game from the database's online counter.
 * Every change stores the count on the game, registers this player once and refreshes the live
 * text.
 */
package app.events;

import com.google.firebase.database.ServerValue;
import com.torvenix.bilko.GameEvent.EventGame;

import app.quiz.core.common.AppState;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class EventGameCounterListener implements ValueEventListener
{
    public final EventGame game;

    public EventGameCounterListener(EventGame game) {

        this.game = game;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        try{
            // If the online child is absent its value is null and toString throws; the empty catch
            // then skips the whole update.
            String value = dataSnapshot.child("online").getValue().toString();
            game.counter = Integer.parseInt(value);
            // Count this player once, then show the live count
            if (!game.endFlag){
                // endFlag is set right after, so only the first callback for this game adds one;
                // the increment runs on the server, so concurrent joins all count.
                game.database.getReference().child("Online").child(game.eventUniq+"").child("online").setValue(ServerValue.increment(1));
                game.endFlag = true;
            }
            // A count of zero leaves the text as it was; a negative count is stored and shown as
            // its absolute value, e.g. -3 becomes 3.
            if (game.counter>0){
                game.liveText.setText(""+AppState.formatCount(game.counter));
            }else if (game.counter<0){
                game.counter = -1*game.counter;
                game.liveText.setText(""+AppState.formatCount(game.counter));
            }
        }catch (Exception ignored){

        }
    }

    @Override
    public void onCancelled(DatabaseError dataError)
    {
    }
}
