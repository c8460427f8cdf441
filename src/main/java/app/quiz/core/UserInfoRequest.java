package app.quiz.core;

import com.torvenix.bilko.MainActivity;

import d.a.b.p;
import d.a.b.v.h_2;
import app.quiz.core.common.SessionStore;

import java.util.HashMap;
import java.util.Map;

public class UserInfoRequest extends h_2 {

    public final MainActivity.UserInfoTask userInfo;

    public UserInfoRequest(MainActivity.UserInfoTask userInfo, int method, String url, p.b_2 responseListener, p.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.userInfo = userInfo;
    }

    @Override
    public Map<String, String> o() {
        userInfo.session = new SessionStore(userInfo.mainActivity.getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", userInfo.session.getUserId());
        return params;
    }
}
