package app.main.core.session;

import com.torvenix.bilko.Session.Session_Login;

import d.a.b.p;
import d.a.b.v.h_2;

import java.util.HashMap;
import java.util.Map;

public class GoogleLoginRequest extends h_2 {

    public final Session_Login.LoginTask task;
    public final String email;
    public final String name;

    public GoogleLoginRequest(Session_Login.LoginTask task, int method, String url, p.b_2 responseListener, p.a_2 errorListener, String email, String name) {
        super(method, url, responseListener, errorListener);
        this.task = task;
        this.email = email;
        this.name = name;
    }

    @Override
    public Map<String, String> o() {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("name", name);
        return params;
    }
}
