/*
 * Drives the sign-in screens under Robolectric, and also calls the server directly with post and
 * reads its log file. Each test starts a screen, acts on its views, and uses follow to reach the
 * screen opened next. signIn clicks the login button and answers the account picker's Intent with
 * email and name extras, which the sign-in stub's SignInIntentHelper reads back. SessionStore is
 * cleared before a sign-in and read afterwards to see which user id the app keeps.
 */
package com.torvenix.bilko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torvenix.bilko.Main.MainProfile;
import com.torvenix.bilko.Session.Session_CheckSMS;
import com.torvenix.bilko.Session.Session_Login;
import com.torvenix.bilko.Session.Session_SendSMS;
import com.torvenix.bilko.Session.Session_Splash;
import com.umitcelik.bilbakalimgenelkultur.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Test;

import app.quiz.core.common.AppState;
import app.quiz.core.common.SessionStore;

public class SessionTest extends AppTesting {

    @Test
    public void launcherOpensTheLoginScreenAfterTheSplash() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Session_Splash.class.getName(), launch.getComponent().getClassName());
        Session_Splash splash = start(Session_Splash.class, launch);
        // Nothing is started after advance(2600), but the login screen is started after 200 more,
        // so the splash hands over somewhere between 2600 and 2800.
        advance(2600);
        assertNull(shadowOf(app).getNextStartedActivity());
        advance(200);
        follow(Session_Login.class);
        assertTrue(splash.isFinishing());
    }

    /** Signs in on the login screen with the account the account picker returns. */
    public void signIn(String email) throws Exception {
        Session_Login login = start(Session_Login.class, new Intent());
        login.findViewById(R.id.login_startbutton).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        // getSignInResultFromIntent reads RESULT_OK with an email and a name as a picked account
        // and saves it; with no email it gives a failed status instead.
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("email", email).putExtra("name", "Deniz"));
    }

    @Test
    public void googleAccountWithAPhoneEndsOnTheMainMenuAndIsKept() throws Exception {
        // A random address makes a new account on each run.
        String email = UUID.randomUUID() + "@mail.example";
        String id = new JSONObject(post("userGoogleLogin.php", "email", email, "name", "Deniz")).getString("id");
        // The number is "5" plus 0 to 999999999, so its length varies, for example "50" or
        // "5123456789"; here the account only needs to have some phone.
        setPhone(id, "5" + new Random().nextInt(1000000000));
        // Clearing the session makes the app sign in again instead of reusing the stored id.
        new SessionStore(app).clearSession();

        signIn(email);
        follow(MainActivity.class);
        assertEquals(id, new SessionStore(app).getUserId());

        new SessionStore(app).clearSession();
        // No picker result is given this time, yet the same user must be reached; the sign-in
        // stub's Storage keeps the picked account in memory for the whole process.
        start(Session_Login.class, new Intent());
        follow(MainActivity.class);
        assertEquals(id, new SessionStore(app).getUserId());
    }

    @Test
    public void newAccountChecksItsPhoneBySmsCode() throws Exception {
        signIn(UUID.randomUUID() + "@mail.example");
        Session_SendSMS sendSms = follow(Session_SendSMS.class);
        // The number is always ten digits starting with 5: 100000000 plus 0 to 899999999 has nine
        // digits, so 123456789 gives "5123456789".
        String phone = "5" + (100000000 + new Random().nextInt(900000000));
        // The number is typed in the formatted way, for example "+90(512)345-67-89"; the check
        // below expects the screen to strip it back to the bare digits.
        sendSms.smsEditText.setText("+90(" + phone.substring(0, 3) + ")" + phone.substring(3, 6) + "-" + phone.substring(6, 8) + "-" + phone.substring(8));
        sendSms.sendButton.performClick();

        Session_CheckSMS checkSms = follow(Session_CheckSMS.class);
        int code = checkSms.getIntent().getIntExtra("code", 0);
        assertEquals(phone, checkSms.phone);
        assertTrue(new String(Files.readAllBytes(Paths.get("target/server/server.log"))).contains("SMS to " + phone + ": " + code));
        assertFalse("no login without the code", new JSONObject(post("userLogin.php", "phone", phone)).has("id"));

        EditText pin = checkSms.findViewById(R.id.lineField);
        // Any number but the code will do; code + 1 would turn 999999 into 1000000, so 123123 is
        // used then.
        pin.setText(String.valueOf(code == 999999 ? 123123 : code + 1));
        // Typing alone triggers the check, so no button is pressed; a wrong code starts nothing.
        advance(1000);
        assertNull(shadowOf(app).getNextStartedActivity());
        pin.setText(String.valueOf(code));
        follow(MainActivity.class);
        waitFor(() -> phone.equals(AppState.phone));
        MainProfile profile = start(MainProfile.class, new Intent());
        assertEquals("+90" + phone, profile.phoneText.getText().toString());
    }

    @Test
    public void theSmsNumberIsTakenWithOrWithoutTheCountryCode() throws Exception {
        Session_SendSMS sendSms = start(Session_SendSMS.class, new Intent());
        sendSms.smsEditText.setText("(532)111-22-33");
        sendSms.sendButton.performClick();
        assertEquals("5321112233", follow(Session_CheckSMS.class).phone);
        // The screen does not check the length, so a single digit goes on to the check screen.
        sendSms.smsEditText.setText("5");
        sendSms.sendButton.performClick();
        assertEquals("5", follow(Session_CheckSMS.class).phone);
    }
}
