/*
 * Dialog button handler that shows the Game's rewarded ad, with the Game as host activity and
 * game.adListener receiving its show callbacks.
 */
package app.game.listeners;

import android.content.DialogInterface;

import com.torvenix.bilko.GamePool.Game;

public class GameRetryListener implements DialogInterface.OnClickListener {

    public final Game game;

    public GameRetryListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        game.rewardedAd.show(game, game.adListener);
    }
}
