/*
 * Handles a failed SMS send. It closes the task's progress dialog and shows a short toast on the
 * sending screen, which stays open so the user can try again.
 */
package app.main.core.session;

import android.widget.Toast;

import com.torvenix.bilko.Session.Session_SendSMS;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SmsErrorListener implements Response.ErrorListener {

    public final Session_SendSMS.SendSmsTask task;

    public SmsErrorListener(Session_SendSMS.SendSmsTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        task.progressDialog.dismiss();
        Toast.makeText(task.sendSms, "SMS gönderilemedi, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
