/*
 * Dialog button handler that ends the game through finishWithResult with code 3, the same code the
 * quit handler and an unrewarded ad close use.
 */
package app.game.listeners;

import android.content.DialogInterface;

import com.torvenix.bilko.GamePool.Game;

public class GameExitDialogListener implements DialogInterface.OnClickListener {

    public final Game game;

    public GameExitDialogListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        game.finishWithResult(3);
    }
}
