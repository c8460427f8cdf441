/*
 * Dialog handler that starts a score submission in the background and at once moves to the next
 * question, without waiting for the submission.
 */
package app.game.listeners;

import android.content.DialogInterface;

import com.torvenix.bilko.GamePool.Game;

import app.quiz.core.common.AppState;
import app.quiz.core.common.ScoreSubmitTask;

public class GameSubmitListener implements DialogInterface.OnClickListener {

    public final Game game;

    public GameSubmitListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The third argument is one below AppState.jokerCan, e.g. "2" when jokerCan is 3; AppState
        // itself is not changed here.
        new ScoreSubmitTask().execute(AppState.userId, "5", "" + (AppState.jokerCan - 1));
        game.nextQuestion();
    }
}
