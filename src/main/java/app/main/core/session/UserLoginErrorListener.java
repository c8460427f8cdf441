package app.main.core.session;

import android.widget.Toast;

import com.torvenix.bilko.Session.Session_CheckSMS;

import d.a.b.p;
import d.a.b.t;

public class UserLoginErrorListener implements p.a_2 {

    public final Session_CheckSMS.CheckSmsTask task;

    public UserLoginErrorListener(Session_CheckSMS.CheckSmsTask task) {
        this.task = task;
    }

    @Override
    public void a(t error) {
        task.progressDialog.dismiss();
        Toast.makeText(task.checkSms, "Giriş yapılamadı, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
