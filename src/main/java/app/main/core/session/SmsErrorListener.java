package app.main.core.session;

import android.widget.Toast;

import com.torvenix.bilko.Session.Session_SendSMS;

import d.a.b.p;
import d.a.b.t;

public class SmsErrorListener implements p.a_2 {

    public final Session_SendSMS.SendSmsTask task;

    public SmsErrorListener(Session_SendSMS.SendSmsTask task) {
        this.task = task;
    }

    @Override
    public void a(t error) {
        task.progressDialog.dismiss();
        Toast.makeText(task.sendSms, "SMS gönderilemedi, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
