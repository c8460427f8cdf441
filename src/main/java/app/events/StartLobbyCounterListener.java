package app.events;

import com.google.firebase.database.ServerValue;
import com.torvenix.bilko.GameEvent.StartLobby;

import app.quiz.core.common.AppState;
import d.e.d.q.a_2;
import d.e.d.q.b_2;
import d.e.d.q.s;

public class StartLobbyCounterListener implements s
{
    public final StartLobby lobby;

    public StartLobbyCounterListener(StartLobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public void b(a_2 dataSnapshot) {
        try{
            String value_ = dataSnapshot.a("start").b().toString();
            lobby.counter = Integer.parseInt(value_);
            // Count this player once, then show the live count
            if (!lobby.ready){
                lobby.database.b().b("Online").b(lobby.uniqId+"").b("start").d(ServerValue.increment(1));
                lobby.ready = true;
            }

            if (lobby.counter>0){
                lobby.liveText.setText(""+ AppState.formatCount((long) lobby.counter));
            }else if (lobby.counter<0){
                lobby.counter = -1*lobby.counter;
                lobby.liveText.setText(""+ AppState.formatCount((long) lobby.counter));
            }
        }catch (Exception ignored){
        }
    }

    @Override
    public void a(b_2 dataError){}
}
