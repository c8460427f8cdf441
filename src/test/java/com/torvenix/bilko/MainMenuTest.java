/*
 * Tests MainActivity against the server. It must show the account the server returns, send unknown
 * accounts to login, and put an interstitial before every second screen it opens, counted by
 * AppState.adCounter. It also grants a heart for a rewarded ad at most every two hours and lets
 * the event be joined only near its start time. Each test creates an account and opens the menu
 * with menu or with a bare create.
 */
package com.torvenix.bilko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.torvenix.bilko.GameEvent.StartLobby;
import com.torvenix.bilko.GamePool.ModeActivity;
import com.torvenix.bilko.Main.MainAnnouncement;
import com.torvenix.bilko.Main.MainProfile;
import com.torvenix.bilko.Main.MainStore;
import com.torvenix.bilko.Main.MainToplist;
import com.torvenix.bilko.Session.Session_Login;
import com.umitcelik.bilbakalimgenelkultur.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.quiz.core.common.AppState;
import app.quiz.core.common.SessionStore;

public class MainMenuTest extends AppTesting {

    @Test
    public void showsTheCreditAndHeartsOfTheAccount() throws Exception {
        String id = newAccount("Kerem");
        // Types 1 and 5 set the credit and life counts on the server before the menu loads.
        update(id, 1, 120);
        update(id, 5, 4);
        MainActivity main = menu();
        assertEquals("120", main.creditText.getText().toString());
        assertEquals("4", main.heartText.getText().toString());
    }

    @Test
    public void anAccountTheServerDoesNotKnowIsSentToLogin() throws Exception {
        // The server has no account for this id, so the menu must start Session_Login and empty
        // the stored id.
        new SessionStore(app).setUserId("unknown");
        start(MainActivity.class, new Intent());
        follow(Session_Login.class);
        assertEquals("", new SessionStore(app).getUserId());
    }

    @Test
    public void everySecondOpeningShowsTheInterstitialFirst() throws Exception {
        newAccount("Ece");
        // With the counter at 0, the first, third and fifth openings start their screens at once,
        // while the second and fourth show the interstitial first.
        AppState.adCounter = 0;
        MainActivity main = menu();
        Class<?>[] screens = {MainStore.class, MainToplist.class, ModeActivity.class, MainProfile.class, MainAnnouncement.class};
        int[] buttons = {R.id.main_market, R.id.main_siralama, R.id.main_oyna, R.id.main_profil, R.id.main_duyurular};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            // i of 1 and 3 are the second and fourth clicks; there the screen starts only after
            // the ad, so started waits for it.
            if (i % 2 == 1) {
                assertNull("the interstitial comes first", opened);
                opened = started();
            }
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void anOpeningWhileTheInterstitialLoadsLeavesItToTheNext() throws Exception {
        newAccount("Sena");
        // adCounter 1 would make this opening show the ad, but the activity is only created and
        // its ad is not loaded yet, so the store opens directly.
        AppState.adCounter = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).create().get();
        main.findViewById(R.id.main_market).performClick();
        assertEquals(MainStore.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Once the ad has loaded, the next opening shows it before MainToplist starts.
        waitFor(() -> main.interstitialAd.isLoaded());
        main.findViewById(R.id.main_siralama).performClick();
        assertNull("the interstitial comes first", shadowOf(app).getNextStartedActivity());
        assertEquals(MainToplist.class.getName(), started().getComponent().getClassName());
        // Lets the menu's loading finish before the test ends.
        waitFor(() -> !main.loadingDialog.isShowing());
    }

    @Test
    public void aRewardedAdEarnsOneHeartAtMostEveryTwoHours() throws Exception {
        String id = newAccount("Can");
        MainActivity main = menu();
        // The popup method is called directly with a null view.
        main.EarnHeartPopup(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.earnheart_playbutton).performClick();
        long now = System.currentTimeMillis() / 1000;
        // Waits until AppState holds four hearts and a lastAds time from this run.
        waitFor(() -> AppState.jokerCan == 4 && AppState.lastAds >= now);
        JSONObject account = account(id);
        assertEquals("4", account.getString("joker_can"));
        // The server's lastAds must be within 5 s of the time taken before the ad.
        assertTrue(account.getLong("lastAds") - now < 5);

        main.EarnHeartPopup(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.earnheart_playbutton).performClick();
        // A second ad right away is refused with a toast.
        assertEquals("Henüz iki saati doldurmamışsın!", ShadowToast.getTextOfLatestToast());
    }

    /** The event dialog's join button for an event starting at the given time. */
    public String joinEventStartingAt(MainActivity main, long startUnix) {
        // The dialog gets the start time, the event id and a 1000 reward; clicking join leaves a
        // toast, which is returned.
        main.showEventDialog(startUnix, "", "3", "5f3a9c", 1000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.eventdialog_joinbutton).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theEventCanBeJoinedInsideItsNinetySecondsOnly() throws Exception {
        newAccount("Nil");
        MainActivity main = menu();
        main.findViewById(R.id.main_musabaka).performClick();
        Intent lobby = started();
        assertEquals(StartLobby.class.getName(), lobby.getComponent().getClassName());
        assertEquals("5f3a9c", lobby.getStringExtra("uniqId"));
        assertEquals("1000", lobby.getStringExtra("reward"));
        assertEquals("3", lobby.getStringExtra("askcount"));
        // The menu's event button gives the lobby a countdown of more than 70 s.
        assertTrue(Long.parseLong(lobby.getStringExtra("waitingTime")) > 70);

        long now = System.currentTimeMillis() / 1000;
        // 60 s before the start is too early and 120 s after it is too late; both leave only a
        // toast and start no activity.
        assertEquals("Henüz müsabaka saati gelmemiş!", joinEventStartingAt(main, now + 60));
        assertEquals("Müsabaka saati çoktan geçmiş! Yeni müsabakayı bekle.", joinEventStartingAt(main, now - 120));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
