/*
 * Tests the live event: joining the start lobby with the main menu's data, playing three questions
 * in EventGame, and sharing the reward in EndLobby before returning to Lobby. The live player
 * counts sit in the Firebase database under Online/5f3a9c, and counter sets them directly so each
 * test knows the starting value. The lobby intent is built from the server's mainEventGame.php
 * answer with a shortened countdown. joinGame and answer then walk the question timers: 20 s for a
 * question, and the tests advance 2.7 s more before the next one appears.
 */
package com.torvenix.bilko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.torvenix.bilko.GameEvent.EndLobby;
import com.torvenix.bilko.GameEvent.EventGame;
import com.torvenix.bilko.GameEvent.StartLobby;
import com.torvenix.bilko.GamePool.Lobby;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.quiz.core.common.AppState;
import com.google.firebase.database.FirebaseDatabase;

public class LiveEventTest extends AppTesting {

    /** Sets a live counter of the event in the database. */
    public static void counter(String name, int value) {
        // setValue replaces the counter outright, so a screen that increments it on arrival shows
        // value + 1.
        FirebaseDatabase.getInstance().getReference().child("Online").child("5f3a9c").child(name).setValue(value);
    }

    /** StartLobby's intent as the main menu joins it, its countdown cut to the given seconds. */
    public Intent lobbyIntent(long seconds) throws Exception {
        // All extras are strings, with reward and askCount converted from ints; waitingTime
        // replaces the server's countdown so a test only waits the given seconds.
        JSONObject event = new JSONObject(post("mainEventGame.php"));
        return new Intent().putExtra("uniqId", event.getString("uniqId"))
                .putExtra("reward", "" + event.getInt("reward")).putExtra("askcount", "" + event.getInt("askCount"))
                .putExtra("startUnix", "" + event.getLong("startUnix")).putExtra("waitingTime", "" + seconds);
    }

    public StartLobby joinLobby(long seconds) throws Exception {
        return start(StartLobby.class, lobbyIntent(seconds));
    }

    public Intent endIntent(String uniqId, long seconds) {
        // The reward is fixed at 1000, and kalanUnix is the countdown in seconds that a test later
        // advances through.
        return new Intent().putExtra("eventUniq", uniqId).putExtra("eventReward", "1000").putExtra("kalanUnix", "" + seconds);
    }

    public EventGame joinGame() throws Exception {
        // With a 1 s countdown, the lobby opens the game once its three questions are loaded and
        // the clock has moved 1 s.
        StartLobby lobby = joinLobby(1);
        waitFor(() -> lobby.askList.size() == 3);
        advance(1000);
        return follow(EventGame.class);
    }

    /** Taps an option and lets the 20 s question timer judge it. */
    public void answer(EventGame game, boolean right) throws Exception {
        // Options are numbered 1 to 4, and a wrong key is the next option, wrapping round: correct
        // 4 gives 1 and correct 2 gives 3, so it never equals the right one.
        int key = right ? game.correctOption : game.correctOption % 4 + 1;
        new TextView[] {game.optionAText, game.optionBText, game.optionCText, game.optionDText}[key - 1].performClick();
        // The whole 20 s is advanced so that the timer, not the tap, ends the question.
        advance(20000);
    }

    @Test
    public void theStartLobbyCountsThePlayerLoadsTheQuestionsAndOpensTheGame() throws Exception {
        String id = newAccount("Ege");
        // Types 3, 4 and 5 set the pass, fifty and life jokers; menu loads them, so the lobby
        // shows 4, 5 and 6.
        update(id, 3, 4);
        update(id, 4, 5);
        update(id, 5, 6);
        menu();
        counter("start", 0);
        StartLobby lobby = joinLobby(3);
        assertEquals("4", lobby.pasJokerText.getText().toString());
        assertEquals("5", lobby.fiftyJokerText.getText().toString());
        assertEquals("6", lobby.canJokerText.getText().toString());
        // The start counter was 0, so "1" shows this player was counted; the three questions must
        // also be loaded before the countdown ends.
        waitFor(() -> lobby.liveText.getText().toString().equals("1") && lobby.askList.size() == 3);
        advance(3000);

        Intent game = started();
        assertEquals(EventGame.class.getName(), game.getComponent().getClassName());
        JSONArray asks = new JSONArray(post("mainEventAsks.php", "uniqid", "5f3a9c"));
        assertEquals(asks.getJSONObject(0).getString("ask"), game.getStringArrayListExtra("askList").get(0));
        assertEquals(asks.getJSONObject(2).getString("d"), game.getStringArrayListExtra("dList").get(2));
        // The game's intent carries the questions, the options and the answer keys in the order
        // mainEventAsks.php returns them.
        assertEquals(Arrays.asList("2", "4", "1"), game.getStringArrayListExtra("answerList"));
    }

    @Test
    public void rightAnswersReachTheEndLobbyWhichSharesTheReward() throws Exception {
        String id = newAccount("Mert");
        // One other player is already at the end, so this player makes two and the 1000 reward is
        // split into 500 each.
        counter("end", 1);
        EventGame game = joinGame();
        for (int i = 0; i < 3; i++) {
            answer(game, true);
            // After each timed answer, 2.7 s more lets the next question appear.
            advance(2700);
        }
        advance(4000);
        EndLobby end = follow(EndLobby.class);
        waitFor(() -> end.liveText.getText().toString().equals("2"));
        // kalanUnix is in seconds, so it is multiplied by 1000; advancing it in full ends the end
        // lobby's countdown.
        advance(Long.parseLong(end.getIntent().getStringExtra("kalanUnix")) * 1000);

        Lobby lobby = follow(Lobby.class);
        // The credit is checked on screen and then again on the server.
        assertEquals(2, lobby.getIntent().getIntExtra("resultCode", 0));
        assertEquals("500", lobby.creditText.getText().toString());
        waitForServer(id, "credit", "500");
    }

    @Test
    public void aWrongAnswerGoesOnWithTheLifeJokerOnceElseEnds() throws Exception {
        String id = newAccount("Duru");
        menu();
        EventGame game = joinGame();
        answer(game, false);
        // Three seconds after the wrong answer the life-joker dialog appears, and its positive
        // button uses the joker.
        advance(3000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(2700);
        assertEquals("2/3", game.askNumberText.getText().toString());
        // Using the joker lowers the server's life count to 2, and the game goes on to question 2.
        waitForServer(id, "joker_can", "2");

        answer(game, false);
        // A second wrong answer offers no joker: after 3 s plus 4 s the game ends in Lobby with
        // resultCode 3.
        advance(3000 + 4000);
        assertEquals(3, follow(Lobby.class).getIntent().getIntExtra("resultCode", 0));
    }

    @Test
    public void theLifeJokerTakenAfterTenSecondsEndsTheGame() throws Exception {
        newAccount("Ela");
        menu();
        EventGame game = joinGame();
        answer(game, false);
        // Waiting 13 s puts the acceptance past the 10 s limit, so taking the joker only brings
        // the elimination toast and the return to Lobby.
        advance(3000 + 10000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(5000);
        assertEquals("10 saniye içinde kullanmadığın için elendin !", ShadowToast.getTextOfLatestToast());
        follow(Lobby.class);
    }

    @Test
    public void leavingTheStartLobbyTakesItsCountBackDown() throws Exception {
        newAccount("Arda");
        counter("start", 0);
        StartLobby first = joinLobby(60);
        waitFor(() -> first.liveText.getText().toString().equals("1"));
        // Cancelling must take the count back to 0, so the second lobby also shows 1 rather than
        // 2.
        first.cancelButton.performClick();
        StartLobby second = joinLobby(60);
        waitFor(() -> second.liveText.getText().length() > 0);
        assertEquals("1", second.liveText.getText().toString());
    }

    @Test
    public void playersArrivingTogetherAreAllCounted() throws Exception {
        // No account is created here, and the screens are only created, not resumed.
        counter("start", 0);
        counter("end", 0);
        Intent lobby = lobbyIntent(60);
        Intent end = endIntent("5f3a9c", 60);
        // both screens are created before either is told the count
        StartLobby[] starts = {Robolectric.buildActivity(StartLobby.class, lobby).create().get(), Robolectric.buildActivity(StartLobby.class, lobby).create().get()};
        // Two EndLobby screens arrive as well; the second one's controller is dropped because only
        // the first one's count is read.
        EndLobby ending = Robolectric.buildActivity(EndLobby.class, end).create().get();
        Robolectric.buildActivity(EndLobby.class, end).create();
        // Both counters must reach 2, so neither arrival overwrote the other's increment, and both
        // start lobbies must load their questions.
        waitFor(() -> starts[0].liveText.getText().toString().equals("2") && ending.liveText.getText().toString().equals("2")
                && starts[0].askList.size() == 3 && starts[1].askList.size() == 3);
    }

    @Test
    public void theEndLobbyGivesTheWholeRewardWhenItsCounterWasNeverRead() throws Exception {
        newAccount("Sarp");
        // The id "gone" has no end counter in the database, so the count is never read and the
        // single player keeps the full 1000.
        start(EndLobby.class, endIntent("gone", 1));
        advance(1000);
        assertEquals(1000, follow(Lobby.class).getIntent().getIntExtra("rewardedCredit", 0));
    }

    @Test
    public void eachJokerCountsOnceAQuestion() throws Exception {
        newAccount("Ilgın");
        menu();
        EventGame game = joinGame();
        // The dialog method is called directly with a null view.
        game.joker50Dialog(null);
        AlertDialog fifty = ShadowAlertDialog.getLatestAlertDialog();
        fifty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that already holds makes waitFor idle the looper once, so the joker's
        // effects run.
        waitFor(() -> true);
        game.joker50Dialog(null);
        // A second offer for the same question opens no new dialog, so the latest dialog is still
        // the first one.
        assertSame(fifty, ShadowAlertDialog.getLatestAlertDialog());

        game.jokerPasDialog(null);
        AlertDialog pass = ShadowAlertDialog.getLatestAlertDialog();
        pass.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        game.jokerPasDialog(null);
        assertSame(pass, ShadowAlertDialog.getLatestAlertDialog());
        // The pass joker moves on to the next question after 2.7 s, and AppState.jokerPas ending
        // at 2 shows that only one pass was taken.
        advance(2700);
        assertEquals("2/3", game.askNumberText.getText().toString());
        assertEquals(2, AppState.jokerPas);
    }

    @Test
    public void closedEventScreensNeitherListenNorTime() throws Exception {
        newAccount("Deniz");
        counter("start", 0);
        counter("end", 0);
        ActivityController<StartLobby> lobby = Robolectric.buildActivity(StartLobby.class, lobbyIntent(60)).setup();
        ActivityController<EndLobby> end = Robolectric.buildActivity(EndLobby.class, endIntent("5f3a9c", 60)).setup();
        waitFor(() -> lobby.get().liveText.getText().toString().equals("1") && end.get().liveText.getText().toString().equals("1")
                && lobby.get().askList.size() == 3);
        lobby.get().onBackPressed();
        end.get().onBackPressed();
        // Pressing back and then destroying closes both screens before the counters change.
        lobby.pause().stop().destroy();
        end.pause().stop().destroy();
        counter("start", 5);
        counter("end", 5);
        advance(100);
        // The writes of 5 after closing must not reach the screens, which still show 1.
        assertEquals("1", lobby.get().liveText.getText().toString());
        assertEquals("1", end.get().liveText.getText().toString());

        StartLobby next = joinLobby(1);
        waitFor(() -> next.askList.size() == 3);
        advance(1000);
        ActivityController<EventGame> game = Robolectric.buildActivity(EventGame.class, started()).setup();
        waitFor(() -> game.get().liveText.getText().length() > 0);
        String live = game.get().liveText.getText().toString();
        // The game is destroyed mid-question; after that, neither the online counter change nor
        // the 20 s timer plus 4 s may start an activity or change its text.
        game.pause().stop().destroy();
        counter("online", 500);
        advance(20000 + 4000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(live, game.get().liveText.getText().toString());
    }
}
