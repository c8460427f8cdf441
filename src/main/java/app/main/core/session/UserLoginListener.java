/*
 * Completes the SMS-checked login. The id from the JSON reply is saved in SessionStore,
 * MainActivity opens in a fresh task, and the check screen is finished.
 */
package app.main.core.session;

import android.content.Intent;
import android.widget.Toast;

import com.torvenix.bilko.MainActivity;
import com.torvenix.bilko.Session.Session_CheckSMS;

import com.android.volley.Response;
import app.quiz.core.common.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginListener implements Response.Listener<String> {

    public final Session_CheckSMS.CheckSmsTask task;

    public UserLoginListener(Session_CheckSMS.CheckSmsTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        task.progressDialog.dismiss();
        try {
            // A body that is not JSON, or that has no id key, throws JSONException. The toast
            // shows and the return means nothing is stored or opened.
            String id = new JSONObject(response).getString("id");
            new SessionStore(task.checkSms.getApplicationContext()).setUserId(id);
        } catch (JSONException e) {
            Toast.makeText(task.checkSms, "Giriş yapılamadı, tekrar dene..", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(task.checkSms.getApplicationContext(), MainActivity.class);
        // Clearing the task removes every earlier screen from the back stack, so back from
        // MainActivity leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        task.checkSms.startActivity(intent);
        task.checkSms.finish();
    }
}
