package app.main.core.session;

import android.widget.Toast;

import com.torvenix.bilko.Session.Session_Login;

import d.a.b.p;
import d.a.b.t;

public class GoogleLoginErrorListener implements p.a_2 {

    public final Session_Login.LoginTask task;

    public GoogleLoginErrorListener(Session_Login.LoginTask task) {
        this.task = task;
    }

    @Override
    public void a(t error) {
        task.progressDialog.dismiss();
        task.login.progressDialog.dismiss();
        Toast.makeText(task.login, "Giriş yapılamadı, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
