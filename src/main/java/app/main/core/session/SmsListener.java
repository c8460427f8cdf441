/*
 * After a successful SMS send, closes the progress dialog and opens Session_CheckSMS. The sending
 * screen's smsCode and phoneNumber go along as the extras "code" and "phone".
 */
package app.main.core.session;

import android.content.Intent;

import com.torvenix.bilko.Session.Session_CheckSMS;
import com.torvenix.bilko.Session.Session_SendSMS;

import com.android.volley.Response;

public class SmsListener implements Response.Listener<String> {

    public final Session_SendSMS.SendSmsTask task;

    public SmsListener(Session_SendSMS.SendSmsTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String response) {
        task.progressDialog.dismiss();
        Intent intent = new Intent(task.sendSms.getApplicationContext(), Session_CheckSMS.class);
        intent.putExtra("code", task.sendSms.smsCode);
        intent.putExtra("phone", task.sendSms.phoneNumber);
        // The reply body is never read, so any successful reply moves on. The sending screen is
        // not finished, so back returns to it.
        task.sendSms.startActivity(intent);
    }
}
