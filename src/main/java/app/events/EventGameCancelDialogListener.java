/*
 * Ends the event game with code 2 when the cancel dialog's button is pressed; which button was
 * pressed is not checked.
 */
package app.events;

import android.content.DialogInterface;

import com.torvenix.bilko.GameEvent.EventGame;

public class EventGameCancelDialogListener implements DialogInterface.OnClickListener
{
    public final EventGame game;

    public EventGameCancelDialogListener(EventGame game) {

        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        game.endGame(2);
    }
}
