package app.events;

import com.google.firebase.database.ServerValue;
import com.torvenix.bilko.GameEvent.EventGame;

import app.quiz.core.common.AppState;
import d.e.d.q.a_2;
import d.e.d.q.b_2;
import d.e.d.q.s;

public class EventGameCounterListener implements s
{
    public final EventGame game;

    public EventGameCounterListener(EventGame game) {

        this.game = game;
    }

    @Override
    public void b(a_2 dataSnapshot) {
        try{
            String value_ = dataSnapshot.a("online").b().toString();
            game.counter = Integer.parseInt(value_);
            // Count this player once, then show the live count
            if (!game.endFlag){
                game.database.b().b("Online").b(game.eventUniq+"").b("online").d(ServerValue.increment(1));
                game.endFlag = true;
            }
            if (game.counter>0){
                game.liveText.setText(""+AppState.formatCount((long) game.counter));
            }else if (game.counter<0){
                game.counter = -1*game.counter;
                game.liveText.setText(""+AppState.formatCount((long) game.counter));
            }
        }catch (Exception ignored){

        }
    }

    @Override
    public void a(b_2 dataError)
    {
    }
}
