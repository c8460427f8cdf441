/*
 * Sends a click on the game's back view through the game's own back handling, the same path the
 * system back key takes.
 */
package app.events;

import android.view.View;

import com.torvenix.bilko.GameEvent.EventGame;

public class EventGameBackClickListener implements View.OnClickListener
{
    public final EventGame game;

    public EventGameBackClickListener(EventGame game) {

        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.onBackPressed();
    }
}
