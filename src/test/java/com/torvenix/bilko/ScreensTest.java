/*
 * Tests the other screens against the server: the market's joker counts, the toplist order, the
 * profile with its edit dialog and joker codes, and the announcements with their rules page.
 * Accounts are filled in through update and setPhone. Some tests call the network listeners
 * directly with a NoConnectionError or a hand-made answer to reach the error paths.
 */
package com.torvenix.bilko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.bilko.Main.MainAnnouncement;
import com.torvenix.bilko.Main.MainProfile;
import com.torvenix.bilko.Main.MainRules;
import com.torvenix.bilko.Main.MainStore;
import com.torvenix.bilko.Main.MainToplist;
import com.torvenix.bilko.Session.Session_Login;
import com.android.volley.NoConnectionError;
import com.umitcelik.bilbakalimgenelkultur.R;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.main.network.ProfileErrorListener;
import app.main.network.StoreErrorListener;
import app.main.network.StoreResponseListener;
import app.quiz.core.common.SessionStore;

public class ScreensTest extends AppTesting {

    public static int avatarOf(ImageView image) {
        // Robolectric records which resource a drawable was created from, so the result can be
        // compared with R.drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theMarketShowsTheJokersTheServerHolds() throws Exception {
        String id = newAccount("Oya");
        // Pass, fifty and life jokers set to 7, 8 and 9 must appear in the market's three
        // envelopes.
        update(id, 3, 7);
        update(id, 4, 8);
        update(id, 5, 9);
        MainStore store = start(MainStore.class, new Intent());
        waitFor(() -> !store.progressDialog.isShowing());
        assertEquals("7", store.passEnvelopeText.getText().toString());
        assertEquals("8", store.fiftyEnvelopeText.getText().toString());
        assertEquals("9", store.canEnvelopeText.getText().toString());

        // A fresh task tied to the store lets the error listener be fed a connection failure
        // directly.
        MainStore.UserMainTask task = store.new UserMainTask();
        store.progressDialog.show();
        new StoreErrorListener(task).onErrorResponse(new NoConnectionError());
        // The error closes the progress dialog and shows the load-failure toast.
        assertFalse(store.progressDialog.isShowing());
        assertEquals("Jokerlerin yüklenemedi, tekrar dene..", ShadowToast.getTextOfLatestToast());

        // The task needs a session store so the response listener can clear the stored id.
        task.sessionStore = new SessionStore(app);
        String noCredit = "{\"rank\":\"1\",\"avatar\":\"0\",\"credit\":null,\"lastAds\":\"0\",\"joker_pas\":\"7\",\"joker_50\":\"8\",\"joker_can\":\"9\",\"name\":\"Oya\",\"phone\":\"\"}";
        // Answers are read Base64 encoded, so the JSON is encoded the same way; a null credit
        // makes the store send the user to Session_Login and empty the id.
        new StoreResponseListener(task).onResponse(Base64.getEncoder().encodeToString(noCredit.getBytes(StandardCharsets.UTF_8)));
        follow(Session_Login.class);
        assertEquals("", new SessionStore(app).getUserId());
    }

    @Test
    public void theToplistRanksTheAccountsByCredit() throws Exception {
        // top is the current time in seconds, less a fixed offset, times 10, so it grows from run
        // to run; the cast to int happens before the multiplication.
        int top = (int) (System.currentTimeMillis() / 1000 - 1700000000L) * 10;
        String second = newAccount("İkinci");
        update(second, 1, top);
        String first = newAccount("Birinci");
        update(first, 1, top + 1);
        // Type 7 sets the first account's avatar to 5, shown as pfavatar_man5, while the second
        // keeps the default profile_avatar.
        update(first, 7, 5);
        MainToplist toplist = start(MainToplist.class, new Intent());
        waitFor(() -> toplist.toplistView.getAdapter() != null);
        for (int row = 0; row < 2; row++) {
            View view = toplist.adapter.getView(row, null, toplist.toplistView);
            // Row 0 must be Birinci with top + 1 and row 1 must be İkinci with top.
            assertEquals("" + (row + 1), ((TextView) view.findViewById(R.id.listitem_top_rank)).getText().toString());
            assertEquals(row == 0 ? "Birinci" : "İkinci", ((TextView) view.findViewById(R.id.listitem_top_name)).getText().toString());
            assertEquals("" + (top + 1 - row), ((TextView) view.findViewById(R.id.listitem_top_credit)).getText().toString());
            assertEquals(row == 0 ? R.drawable.pfavatar_man5 : R.drawable.profile_avatar, avatarOf(view.findViewById(R.id.listitem_top_avatar)));
        }
    }

    @Test
    public void theProfileShowsTheAccountAndKeepsAnEditedNameAndAvatar() throws Exception {
        String id = newAccount("Zeynep");
        setPhone(id, "5321112233");
        update(id, 3, 2);
        menu();
        MainProfile profile = start(MainProfile.class, new Intent());
        assertEquals("Zeynep", profile.nameText.getText().toString());
        // The stored phone is shown with a +90 prefix.
        assertEquals("+905321112233", profile.detailsPhone.getText().toString());
        assertTrue(Integer.parseInt(profile.rankText.getText().toString()) > 0);
        assertEquals("2", profile.passJokerText.getText().toString());
        // The life joker was not set here, so the 3 is the new account's own count.
        assertEquals("3", profile.canJokerText.getText().toString());

        profile.ProfileEdit(null);
        View dialog = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.epdialog_namebox).getRootView();
        ((EditText) dialog.findViewById(R.id.epdialog_namebox)).setText(" ");
        // A blank name is refused with a toast, and the dialog stays open for the next try.
        dialog.findViewById(R.id.epdialog_savebutton).performClick();
        assertEquals("İsim boş bırakılamaz!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.epdialog_namebox)).setText("Zeynep Su");
        // Two taps to the right move the avatar to 2, which the profile shows as pfavatar_man2 and
        // the server stores as "2".
        dialog.findViewById(R.id.epdialog_avatar_right).performClick();
        dialog.findViewById(R.id.epdialog_avatar_right).performClick();
        dialog.findViewById(R.id.epdialog_savebutton).performClick();
        waitFor(() -> profile.nameText.getText().toString().equals("Zeynep Su"));
        assertEquals(R.drawable.pfavatar_man2, avatarOf(profile.avatarImage));
        assertEquals("2", account(id).getString("avatar"));

        profile.loadingDialog.show();
        // A fresh load task lets the profile's error path be driven by hand.
        new ProfileErrorListener(profile.new ProfileLoadTask()).onErrorResponse(new NoConnectionError());
        assertFalse(profile.loadingDialog.isShowing());
        assertEquals("Profilin yüklenemedi, tekrar dene..", ShadowToast.getTextOfLatestToast());
    }

    /** Types a joker code and touches the field's end icon. */
    public void redeem(MainProfile profile, String code) {
        EditText field = profile.jokerEditText;
        field.setText(code);
        long now = SystemClock.uptimeMillis();
        // The ACTION_UP lands 2 px from the right edge at mid height, on the end icon, which is
        // where the field takes the code.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, field.getWidth() - 2, field.getHeight() / 2f, 0));
    }

    @Test
    public void aJokerCodeGivesItsJokersOnce() throws Exception {
        String id = newAccount("Kaan");
        menu();
        MainProfile profile = start(MainProfile.class, new Intent());
        redeem(profile, "BILGI10");
        // The code raises each of the three joker counts on the server to 5.
        waitForServer(id, "joker_pas", "5");
        waitForServer(id, "joker_50", "5");
        waitForServer(id, "joker_can", "5");
        waitFor(() -> "Kazandığın jokerler hesabına tanımlandı.".equals(ShadowToast.getTextOfLatestToast()));
        // Polls userJoker.php for this code and account until it answers with result 1, before the
        // code is tried again.
        waitFor(() -> {
            try { return post("userJoker.php?c=BILGI10&u=" + id).contains("\"result\":1"); } catch (Exception e) { return false; }
        });
        redeem(profile, "BILGI10");
        // The same code a second time brings the already-joined toast, and YAZ2020 brings the
        // closed-campaign toast.
        waitFor(() -> "Zaten Katılmışsın!".equals(ShadowToast.getTextOfLatestToast()));
        redeem(profile, "YAZ2020");
        waitFor(() -> "Bu kampanyaya artık katılım sağlanmamaktadır!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void announcementsOpenTheirLinksAndTheRulesShowTheServersHtml() throws Exception {
        MainAnnouncement announcement = start(MainAnnouncement.class, new Intent());
        waitFor(() -> announcement.listView.getAdapter() != null);
        // The server lists two announcements; the first row is built through the adapter to check
        // its title.
        assertEquals(2, announcement.listView.getAdapter().getCount());
        View row = announcement.adapter.getView(0, null, announcement.listView);
        assertEquals("Canlı müsabaka", ((TextView) row.findViewById(R.id.listitem_ann_title)).getText().toString());
        // Clicking a row opens its link with ACTION_VIEW.
        announcement.listView.performItemClick(row, 0, 0);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://quiz.example/duyuru/1", link.getDataString());

        announcement.findViewById(R.id.kurallar_buton).performClick();
        MainRules rules = follow(MainRules.class);
        // The rules text comes from the server and is waited for before it is checked for
        // "Kurallar".
        waitFor(() -> rules.privacyTextView.getText().length() > 0);
        assertTrue(rules.privacyTextView.getText().toString().contains("Kurallar"));
    }
}
