/*
 * Forwards a click on the end lobby's back view to the lobby's own back handling, so both routes
 * behave alike.
 */
package app.events;

import android.view.View;

import com.torvenix.bilko.GameEvent.EndLobby;

public class EndLobbyBackClickListener implements View.OnClickListener
{
    public final EndLobby lobby;

    public EndLobbyBackClickListener(EndLobby lobby) {

        this.lobby = lobby;
    }

    @Override
    public void onClick(View v) {
        lobby.onBackPressed();
    }
}
