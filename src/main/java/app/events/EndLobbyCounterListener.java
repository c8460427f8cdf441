package app.events;

import com.google.firebase.database.ServerValue;
import com.torvenix.bilko.GameEvent.EndLobby;

import app.quiz.core.common.AppState;
import d.e.d.q.a_2;
import d.e.d.q.b_2;
import d.e.d.q.s;

public class EndLobbyCounterListener implements s
{
    public final EndLobby lobby;

    public EndLobbyCounterListener(EndLobby lobby) {

        this.lobby = lobby;
    }

    @Override
    public void b(a_2 dataSnapshot) {
        try{
            String value_ = dataSnapshot.a("end").b().toString();
            lobby.counter = Integer.parseInt(value_);
            // Count this player once, then show the live count
            if (!lobby.finished){
                lobby.database.b().b("Online").b(lobby.eventUniq+"").b("end").d(ServerValue.increment(1));
                lobby.finished = true;
            }
            if (lobby.counter>0){
                lobby.liveText.setText(""+ AppState.formatCount((long) lobby.counter));
            }else if (lobby.counter<0){
                lobby.counter = -1*lobby.counter;
                lobby.liveText.setText(""+AppState.formatCount((long) lobby.counter));
            }
        }catch (Exception ignored){
        }
    }

    @Override
    public void a(b_2 dataError) {
    }
}
