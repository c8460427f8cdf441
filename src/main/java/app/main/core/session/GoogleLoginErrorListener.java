/*
 * Handles a failed login request for Session_Login.LoginTask. It closes both progress dialogs, the
 * task's own and the one on its login screen, then shows a short retry toast and leaves the user
 * on that screen.
 */
package app.main.core.session;

import android.widget.Toast;

import com.torvenix.bilko.Session.Session_Login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GoogleLoginErrorListener implements Response.ErrorListener {

    public final Session_Login.LoginTask task;

    public GoogleLoginErrorListener(Session_Login.LoginTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        task.progressDialog.dismiss();
        task.login.progressDialog.dismiss();
        Toast.makeText(task.login, "Giriş yapılamadı, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
