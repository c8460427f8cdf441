/*
 * A Volley string request that posts the stored user id as UserId to fetch the user's info.
 */
package app.quiz.core;

import com.torvenix.bilko.MainActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.quiz.core.common.SessionStore;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRequest extends StringRequest {

    public final MainActivity.UserInfoTask userInfo;

    public UserInfoRequest(MainActivity.UserInfoTask userInfo, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.userInfo = userInfo;
    }

    @Override
    public Map<String, String> getParams() {
        // getParams also stores a SessionStore on the task, and UserInfoResponseListener uses that
        // instance to clear the session. For a POST, Volley builds the body before any reply
        // arrives, so the field is set by the time a failed parse needs it.
        userInfo.session = new SessionStore(userInfo.mainActivity.getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", userInfo.session.getUserId());
        return params;
    }
}
