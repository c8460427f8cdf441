/*
 * Base class for Robolectric tests that drive the app's activities against the server at
 * quiz.example. Each test starts signed out, may create its own account with newAccount, fills it
 * in through post and update, and then opens screens with start, menu or follow. The app's
 * requests run on other threads while Robolectric's main looper stands still, so the helpers
 * alternate short real sleeps with looper steps. advance moves the looper clock forward, waitFor
 * only runs what is already due, and started takes the next launched intent.
 */
package com.torvenix.bilko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.quiz.core.common.AppState;
import app.quiz.core.common.HttpRequest;
import app.quiz.core.common.SessionStore;

/** What the tests share: the server's stand-in, the main looper and the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTesting {

    /**
     * The Robolectric application of the current test; the sign-out step, newAccount and started
     * all work on it.
     */
    public final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signOut() {
        // Clearing the saved account before every test means no sign-in left over from an earlier
        // test carries over.
        com.google.android.gms.auth.api.signin.internal.Storage.getInstance(app).savedAccount = null; // the account kept by the sign-in service
    }

    /** A POST to the server's stand-in, as the app makes them. */
    public static String post(String path, String... keysAndValues) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        // Arguments are read in pairs, so ("UserId", "7", "type", "1") gives two params; an odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        HttpRequest req = new HttpRequest("https://quiz.example/api/" + path);
        req.setMethod(HttpRequest.HttpMethod.POST);
        req.setParams(params);
        // send returns the body as a string: account decodes it before parsing, while newAccount
        // parses it as JSON directly.
        return req.send();
    }

    /** The account as userMain.php answers it. */
    public static JSONObject account(String id) throws Exception {
        // The body goes through AppState.decodeResponse before parsing; waitForServer polls the
        // server through this method.
        return new JSONObject(AppState.decodeResponse(post("userMain.php", "UserId", id)));
    }

    /** Stores a value of the account: 1 credit, 2 lastAds, 3 pass, 4 fifty, 5 life, 6 name, 7 avatar. */
    public static void update(String id, int type, Object value) throws Exception {
        // Type and value are sent as strings, so update(id, 1, 120) posts type "1" and value
        // "120".
        post("userUpdate.php", "UserId", id, "type", type + "", "value", value + "");
    }

    /** Gives the account the phone, as its SMS code checked by the app does. */
    public static void setPhone(String id, String phone) throws Exception {
        // Both endpoints get the same fixed code, and the login call also carries the UserId so
        // the phone is tied to that account.
        post("userSMS.php", "phone", phone, "code", "123123");
        post("userLogin.php", "phone", phone, "code", "123123", "UserId", id);
    }

    /** A new account made by the server, logged in as the session's user. */
    public String newAccount(String name) throws Exception {
        // A random e-mail makes every call create a distinct account, so tests do not share server
        // state through it.
        String id = new JSONObject(post("userGoogleLogin.php", "email", UUID.randomUUID() + "@mail.example", "name", name)).getString("id");
        // Both the stored session and AppState.userId are set, so a screen that reads either one
        // finds the new account.
        new SessionStore(app).setUserId(id);
        AppState.userId = id;
        return id;
    }

    /** Lets the main looper run for the given time, with the app's threads and the server answering. */
    public void advance(long millis) throws Exception {
        // The clock moves in steps of at most 500 ms: advance(1200) idles 500, 500, then 200 ms.
        // Each step first sleeps 5 ms of real time so background threads can deliver their answers
        // onto the looper.
        for (long done = 0; done < millis; done += 500) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(500, millis - done)));
        }
    }

    /** Runs the main looper, without moving its clock, until the condition holds. */
    public void waitFor(BooleanSupplier condition) throws Exception {
        // 500 tries with a 20 ms sleep each come to roughly the 10 s named in the failure message.
        // idle runs only tasks already due, so timers set further ahead never fire here.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("waited 10 s in vain");
    }

    /** Waits until the server holds the value for the account. */
    public void waitForServer(String id, String key, String value) throws Exception {
        waitFor(() -> {
            // Any failure to fetch or read the key counts as not yet, so the wait retries instead
            // of failing.
            try { return account(id).getString(key).equals(value); } catch (Exception e) { return false; }
        });
    }

    /** The next activity the app starts, waited for. */
    public Intent started() throws Exception {
        // A one-element array lets the lambda hand back the intent it polled.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The main menu, once it has loaded the account into AppState. */
    public MainActivity menu() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // The loading dialog closing is taken as the sign that the account has been loaded.
        waitFor(() -> !main.loadingDialog.isShowing());
        return main;
    }

    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the activity that the app started next, which must be the given screen. */
    public <T extends Activity> T follow(Class<T> screen) throws Exception {
        // started consumes the intent, so a later call to started or getNextStartedActivity sees
        // the one after it.
        Intent intent = started();
        assertNotNull(intent.getComponent());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }
}
