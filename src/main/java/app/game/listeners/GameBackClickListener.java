/*
 * Routes a view click to Game.onBackPressed, so the view takes the same path as the system back
 * key.
 */
package app.game.listeners;

import android.view.View;

import com.torvenix.bilko.GamePool.Game;

public class GameBackClickListener implements View.OnClickListener {

    public final Game game;

    public GameBackClickListener(Game game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.onBackPressed();
    }
}
