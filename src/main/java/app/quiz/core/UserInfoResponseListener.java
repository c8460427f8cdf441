/*
 * Applies a user info reply to AppState and the main screen. The body is Base64-decoded through
 * AppState.decodeResponse and parsed as JSON, and each field is copied into AppState's static
 * fields. The credit and jokerCan counts are then shown. If any field is missing or not a number,
 * the stored session is cleared and Session_Login replaces the main screen.
 */
package app.quiz.core;

import android.content.Intent;

import com.torvenix.bilko.MainActivity;
import com.torvenix.bilko.Session.Session_Login;

import com.android.volley.Response;
import app.quiz.core.common.AppState;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResponseListener implements Response.Listener<String> {

    public final MainActivity.UserInfoTask userInfo;

    public UserInfoResponseListener(MainActivity.UserInfoTask userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onResponse(String response) {
        MainActivity main = userInfo.mainActivity;
        if (main.loadingDialog != null) main.loadingDialog.dismiss();
        try {
            // Numeric fields arrive as strings and are parsed with Integer.valueOf or
            // Long.valueOf. A value such as "12a" throws NumberFormatException and takes the same
            // path as a missing key. Fields assigned before the failing one keep their new values.
            JSONObject object = new JSONObject(AppState.decodeResponse(response));
            AppState.credit = Integer.valueOf(object.getString("credit"));
            AppState.rank = Integer.valueOf(object.getString("rank"));
            AppState.avatar = Integer.valueOf(object.getString("avatar"));
            AppState.lastAds = Long.valueOf(object.getString("lastAds"));
            AppState.jokerPas = Integer.valueOf(object.getString("joker_pas"));
            AppState.jokerFifty = Integer.valueOf(object.getString("joker_50"));
            AppState.jokerCan = Integer.valueOf(object.getString("joker_can"));
            AppState.userName = object.getString("name");
            AppState.phone = object.getString("phone");
        } catch (JSONException | NumberFormatException e) {
            // no credit in the response: the session is cleared and the login screen opened
            userInfo.session.clearSession();
            // CLEAR_TOP with NEW_TASK plus finish() ensures the main screen does not stay behind
            // the login screen.
            Intent i = new Intent(main.getApplicationContext(), Session_Login.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            main.startActivity(i);
            main.finish();
            return;
        }
        // These lines run only after every field has parsed.
        main.creditText.setText(AppState.credit + "");
        main.heartText.setText(AppState.jokerCan + "");
    }
}
