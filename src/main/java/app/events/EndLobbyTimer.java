/*
 * Counts down the end lobby, showing the time left on each tick. When time runs out it hides
 * cancelling, computes this player's share of the event reward and returns to the lobby screen
 * with it.
 */
package app.events;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.torvenix.bilko.GameEvent.EndLobby;
import com.torvenix.bilko.GamePool.Lobby;

public class EndLobbyTimer extends CountDownTimer
{
    public final EndLobby lobby;

    public EndLobbyTimer(EndLobby lobby, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.lobby = lobby;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        EndLobby.setTimerText(lobby, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        lobby.cancelButton.setVisibility(View.GONE);
        lobby.timerText.setText("00:00");
        Toast.makeText(lobby,"Ödülün veriliyor.",Toast.LENGTH_SHORT).show();

        // The reward is split by integer division over the live count, taken as at least one:
        // reward 1000 with 3 players gives 333, and a count of 0 gives 1000.
        int myReward = Integer.valueOf(lobby.eventReward)/ Math.max(lobby.counter, 1);

        Intent startGameIntent = new Intent(lobby.getApplicationContext(),Lobby.class);
        // Result code 2 and the credited amount are what the lobby screen receives; finish() then
        // closes this screen so back does not return to it.
        startGameIntent.putExtra("resultCode",2);
        startGameIntent.putExtra("rewardedCredit",myReward);
        lobby.startActivity(startGameIntent);
        lobby.finish();
    }
}
