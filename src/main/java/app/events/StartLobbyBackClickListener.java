/*
 * Routes a click on the start lobby's back view to the lobby's back handling, so leaving by button
 * or by back key runs the same code.
 */
package app.events;

import android.view.View;

import com.torvenix.bilko.GameEvent.StartLobby;

public class StartLobbyBackClickListener implements View.OnClickListener
{
    public final StartLobby lobby;

    public StartLobbyBackClickListener(StartLobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public void onClick(View v)
    {
        lobby.onBackPressed();
    }
}
