package app.main.core.session;

import com.torvenix.bilko.Session.Session_CheckSMS;

import d.a.b.p;
import d.a.b.v.h_2;
import app.quiz.core.common.SessionStore;

import java.util.HashMap;
import java.util.Map;

public class UserLoginRequest extends h_2 {

    public final Session_CheckSMS.CheckSmsTask task;
    public final String phone;
    public final String code;

    public UserLoginRequest(Session_CheckSMS.CheckSmsTask task, int method, String url, p.b_2 responseListener, p.a_2 errorListener, String phone, String code) {
        super(method, url, responseListener, errorListener);
        this.task = task;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public Map<String, String> o() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("UserId", new SessionStore(task.checkSms.getApplicationContext()).getUserId());
        return params;
    }
}
