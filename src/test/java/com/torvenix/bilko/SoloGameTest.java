/*
 * Plays single-player games under Robolectric and checks credit and joker counts both in the app
 * and on the server. play and the lesson test open ModeActivity, wait until its three categories
 * have loaded, click a mode and follow to Game. answer taps the right option or the one after it
 * and then waits 2700; press clicks a button on the latest AlertDialog, which is how joker and ad
 * offers are accepted. A game ends on Lobby, whose credit text is then compared with the account
 * through waitForServer.
 */
package com.torvenix.bilko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torvenix.bilko.GamePool.Game;
import com.torvenix.bilko.GamePool.Lobby;
import com.torvenix.bilko.GamePool.ModeActivity;
import com.umitcelik.bilbakalimgenelkultur.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.quiz.core.common.AppState;

public class SoloGameTest extends AppTesting {

    public Game play(int modeButton) throws Exception {
        ModeActivity mode = start(ModeActivity.class, new Intent());
        waitFor(() -> mode.categoryNames.size() == 3);
        mode.findViewById(modeButton).performClick();
        return follow(Game.class);
    }

    public TextView option(Game game, int number) {
        // Numbers 1 to 4 pick options A to D, the same numbering correctOption uses; any other
        // number throws ArrayIndexOutOfBoundsException.
        return new TextView[] {game.optionAView, game.optionBView, game.optionCView, game.optionDView}[number - 1];
    }

    /** Answers the question on screen, right or wrong, and waits as the player does. */
    public void answer(Game game, boolean right) throws Exception {
        int key = game.correctOption;
        // A wrong answer taps the next option and wraps around: correctOption 2 taps 3, and 4 taps
        // 1.
        option(game, right ? key : key % 4 + 1).performClick();
        advance(2700);
    }

    public void press(int button) throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        waitFor(() -> true);
    }

    @Test
    public void aLessonGameAnsweredRightPaysThirtyAQuestion() throws Exception {
        String id = newAccount("Ada");
        menu();
        ModeActivity mode = start(ModeActivity.class, new Intent());
        waitFor(() -> mode.categoryNames.size() == 3);
        mode.findViewById(R.id.mode_lesson).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming before a category is chosen only shows this toast and leaves the dialog open,
        // so the same dialog is used again below.
        dialog.findViewById(R.id.category_confirm).performClick();
        assertEquals("Lütfen Ders Kategorisini Seçiniz.", ShadowToast.getTextOfLatestToast());
        ((MaterialSpinner) dialog.findViewById(R.id.category_spinner)).setSelection(2);
        advance(100);
        dialog.findViewById(R.id.category_confirm).performClick();

        Game game = follow(Game.class);
        assertEquals("DERS", game.modeNameText.getText().toString());
        assertEquals(3, game.questions.size());
        assertTrue(game.questionText.getText().toString().contains("başkenti"));
        // Three right answers at 30 each give the 90 credit that is checked on the lobby and then
        // on the server.
        for (int i = 0; i < 3; i++) answer(game, true);
        advance(2700);
        Lobby lobby = follow(Lobby.class);
        assertEquals("90", lobby.creditText.getText().toString());
        waitForServer(id, "credit", "90");
    }

    @Test
    public void aWrongAnswerGoesOnWithTheLifeJokerThenAnAdElseEnds() throws Exception {
        String id = newAccount("Efe");
        update(id, 5, 1);
        menu();
        Game game = play(R.id.mode_mixed);
        for (int i = 0; i < 3; i++) answer(game, true);

        // After three right answers, the first wrong one offers the life joker; its positive
        // button keeps the game going.
        answer(game, false);
        press(DialogInterface.BUTTON_POSITIVE); // the life joker
        advance(2700);
        assertEquals("5/9", game.askNumberText.getText().toString());
        waitForServer(id, "joker_can", "0");

        answer(game, false);
        // The rewarded-ad stub shows a loaded ad at once and posts opened, reward and closed to
        // the main looper, so advance runs them before the counter is read.
        press(DialogInterface.BUTTON_POSITIVE); // the rewarded ad
        advance(2700);
        assertEquals("6/9", game.askNumberText.getText().toString());

        // With the joker and the ad both used, a third wrong answer ends the game without a
        // dialog.
        answer(game, false);
        advance(2700);
        Lobby lobby = follow(Lobby.class);
        assertEquals(3, lobby.getIntent().getIntExtra("resultCode", 0));
        assertEquals("60", lobby.creditText.getText().toString());
    }

    @Test
    public void fiftyHidesTwoWrongOptionsAndPassIsRefusedOnTheLastQuestion() throws Exception {
        String id = newAccount("Ali");
        update(id, 4, 9);
        update(id, 3, 8);
        menu();
        Game game = play(R.id.mode_mixed);
        for (int i = 0; i < 9; i++) {
            game.joker50Dialog(null);
            // the count loaded from userMain.php by the menu
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith((9 - i) + " Adet"));
            press(DialogInterface.BUTTON_POSITIVE);
            int hidden = 0;
            // Exactly two of the four options are hidden, and the correct one never is.
            for (int n = 1; n <= 4; n++) if (option(game, n).getVisibility() == View.INVISIBLE) hidden++;
            assertEquals(2, hidden);
            assertEquals(View.VISIBLE, option(game, game.correctOption).getVisibility());
            AlertDialog fifty = ShadowAlertDialog.getLatestAlertDialog();
            // A second fifty on the same question opens no new dialog.
            game.joker50Dialog(null);
            assertSame("once a question", fifty, ShadowAlertDialog.getLatestAlertDialog());
            if (i < 8) {
                game.jokerPasDialog(null);
                press(DialogInterface.BUTTON_POSITIVE);
                // This tap lands while the pass is moving on and is ignored, so after the first
                // pass the counter reads 2/9, not 3/9.
                answer(game, true); // a tap while the pass moves on does not count
                assertEquals((i + 2) + "/9", game.askNumberText.getText().toString());
            }
        }
        // The pass was left unused on the last question so that its refusal can be checked here.
        game.jokerPasDialog(null);
        assertEquals("Son soruda kullanamazsın!", ShadowToast.getTextOfLatestToast());
        waitForServer(id, "joker_50", "0");
        waitForServer(id, "joker_pas", "0");
    }

    @Test
    public void aGameScreenDestroyedOnTheWayStopsItsTimer() throws Exception {
        newAccount("Naz");
        ModeActivity mode = start(ModeActivity.class, new Intent());
        waitFor(() -> mode.categoryNames.size() == 3);
        mode.findViewById(R.id.mode_random).performClick();
        // A Game is built from the Intent that the mode click started, then paused, stopped and
        // destroyed at once.
        ActivityController<Game> game = Robolectric.buildActivity(Game.class, started()).setup();
        game.pause().stop().destroy();
        // Once 42700 has passed, nothing has been opened: a destroyed game must not move on or end
        // by itself.
        advance(40000 + 2700);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
