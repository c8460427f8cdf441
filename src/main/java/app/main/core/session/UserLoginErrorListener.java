/*
 * Handles a failed login request from the SMS check screen. The progress dialog is closed and a
 * toast asks for a retry, and the screen is left open.
 */
package app.main.core.session;

import android.widget.Toast;

import com.torvenix.bilko.Session.Session_CheckSMS;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UserLoginErrorListener implements Response.ErrorListener {

    public final Session_CheckSMS.CheckSmsTask task;

    public UserLoginErrorListener(Session_CheckSMS.CheckSmsTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        task.progressDialog.dismiss();
        Toast.makeText(task.checkSms, "Giriş yapılamadı, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
