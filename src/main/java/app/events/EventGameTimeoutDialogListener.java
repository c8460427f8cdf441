/*
 * Handles the choice in the time-out dialog: while the joker is still usable it spends one and
 * moves on, otherwise it tells the player they are out and ends the game with code 2.
 */
package app.events;

import android.content.DialogInterface;
import android.widget.Toast;

import com.torvenix.bilko.GameEvent.EventGame;

import app.quiz.core.common.AppState;
import app.quiz.core.common.ScoreSubmitTask;

public class EventGameTimeoutDialogListener implements DialogInterface.OnClickListener
{
    public final EventGame game;

    public EventGameTimeoutDialogListener(EventGame game) {

        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!game.jokerExpired){
            // The decremented joker count is computed locally and sent to the score task;
            // AppState.jokerCan itself is not changed here.
            int remaining = AppState.jokerCan - 1;
            new ScoreSubmitTask().execute(AppState.userId, "5", remaining + "");
            game.nextQuestion();
        }else {
            Toast.makeText(game, "10 saniye içinde kullanmadığın için elendin !", Toast.LENGTH_SHORT).show();
            game.endGame(2);
        }
    }
}
