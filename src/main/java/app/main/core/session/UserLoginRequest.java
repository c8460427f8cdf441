/*
 * A Volley string request for the SMS check step. It posts the phone, the code and the user id
 * that SessionStore already holds.
 */
package app.main.core.session;

import com.torvenix.bilko.Session.Session_CheckSMS;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.quiz.core.common.SessionStore;

import java.util.HashMap;
import java.util.Map;

public class UserLoginRequest extends StringRequest {

    public final Session_CheckSMS.CheckSmsTask task;
    public final String phone;
    public final String code;

    public UserLoginRequest(Session_CheckSMS.CheckSmsTask task, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String phone, String code) {
        super(method, url, responseListener, errorListener);
        this.task = task;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        // The id is read from preferences each time getParams runs, so it is whatever an earlier
        // login step stored. When nothing is stored, SessionStore returns an empty string.
        params.put("UserId", new SessionStore(task.checkSms.getApplicationContext()).getUserId());
        return params;
    }
}
