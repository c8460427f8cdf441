/*
 * Dialog button handler that ends the game with finishWithResult(3), the same result as the exit
 * handler and an ad closed without reward.
 */
package app.game.listeners;

import android.content.DialogInterface;

import com.torvenix.bilko.GamePool.Game;

public class GameQuitDialogListener implements DialogInterface.OnClickListener {

    public final Game game;

    public GameQuitDialogListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        game.finishWithResult(3);
    }
}
