/*
 * Handles a successful login reply. The JSON id is saved as the session user id. An empty phone
 * field then opens Session_SendSMS, and any other value opens MainActivity. The next screen starts
 * in a cleared task and the login screen is finished, so back cannot return to it.
 */
package app.main.core.session;

import android.content.Intent;
import android.widget.Toast;

import com.torvenix.bilko.MainActivity;
import com.torvenix.bilko.Session.Session_Login;
import com.torvenix.bilko.Session.Session_SendSMS;

import com.android.volley.Response;
import app.quiz.core.common.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLoginListener implements Response.Listener<String> {

    public final Session_Login.LoginTask task;

    public GoogleLoginListener(Session_Login.LoginTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        task.progressDialog.dismiss();
        task.login.progressDialog.dismiss();
        Intent intent;
        try {
            JSONObject object = new JSONObject(response);
            // The id is stored before navigation so the next screen can read it from SessionStore.
            // A missing id or phone key throws JSONException.
            new SessionStore(task.login.getApplicationContext()).setUserId(object.getString("id"));
            // an account with no phone checks its phone first
            intent = new Intent(task.login.getApplicationContext(),
                    object.getString("phone").isEmpty() ? Session_SendSMS.class : MainActivity.class);
        } catch (JSONException e) {
            // Returning here skips navigation, so the login screen stays open for another attempt.
            Toast.makeText(task.login, "Giriş yapılamadı, tekrar dene..", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        task.login.startActivity(intent);
        task.login.finish();
    }
}
