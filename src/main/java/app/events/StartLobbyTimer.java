/*
 * Counts down the start lobby and, when it ends, launches the event game with the loaded question
 * lists and the event's id, reward and two end times. Each tick only refreshes the timer text.
 */
package app.events;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.torvenix.bilko.GameEvent.EventGame;
import com.torvenix.bilko.GameEvent.StartLobby;

public class StartLobbyTimer extends CountDownTimer
{
    public final StartLobby lobby;

    public StartLobbyTimer(StartLobby lobby, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.lobby = lobby;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        StartLobby.setTimerText(lobby, millisUntilFinished);
    }

    @Override
    public void onFinish() {
        lobby.cancelButton.setVisibility(View.GONE);
        lobby.timerText.setText("00:00");

        Intent startGameIntent = new Intent(lobby.getApplicationContext(),EventGame.class);

        // The seven lists go across under fixed keys in the order they were filled, keeping their
        // parallel indexes.
        startGameIntent.putStringArrayListExtra("imgList", lobby.optionAList);
        startGameIntent.putStringArrayListExtra("askList", lobby.optionBList);
        startGameIntent.putStringArrayListExtra("aList", lobby.optionCList);
        startGameIntent.putStringArrayListExtra("bList", lobby.optionDList);
        startGameIntent.putStringArrayListExtra("cList", lobby.answerList);
        startGameIntent.putStringArrayListExtra("dList", lobby.imageList);
        startGameIntent.putStringArrayListExtra("answerList", lobby.askList);

        // Lobby wait, then 20 s per question plus 3 s between questions
        long gonnafinish = lobby.startUnix + 90;
        // Times are in seconds: startUnix 1000 with 10 questions gives 1090 + 200 + 30 + 45 =
        // 1365.
        long endingPeriod = gonnafinish + (lobby.askCount * 20) + (lobby.askCount * 3) + 45;
        // lobbyfinishUnix is 45 s later still, 1410 in that example; both end times are sent as
        // strings.
        Long onlyAsks = endingPeriod + 45;
        startGameIntent.putExtra("eventUniq", lobby.uniqId);
        startGameIntent.putExtra("eventReward", lobby.reward);
        startGameIntent.putExtra("finishUnix", endingPeriod + "");
        startGameIntent.putExtra("lobbyfinishUnix", onlyAsks + "");
        lobby.startActivity(startGameIntent);
        // Finishing the lobby means back from the game does not return to it.
        lobby.finish();
    }
}
