/*
 * A Volley string request that sends the login email and name as form parameters. The listeners
 * passed to the constructor receive the reply or the error.
 */
package app.main.core.session;

import com.torvenix.bilko.Session.Session_Login;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class GoogleLoginRequest extends StringRequest {

    public final Session_Login.LoginTask task;
    public final String email;
    public final String name;

    public GoogleLoginRequest(Session_Login.LoginTask task, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String email, String name) {
        super(method, url, responseListener, errorListener);
        this.task = task;
        this.email = email;
        this.name = name;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams when it builds a POST or PUT body. A new map is built from the
        // final fields on each call, so the body always carries the values given at construction.
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("name", name);
        return params;
    }
}
