package app.main.network;

import com.torvenix.bilko.Main.MainProfile;

import d.a.b.p;
import d.a.b.v.h_2;
import app.quiz.core.common.SessionStore;

import java.util.HashMap;
import java.util.Map;

public class ProfileRequest extends h_2 {

    public final MainProfile.ProfileLoadTask profileData;

    public ProfileRequest(MainProfile.ProfileLoadTask profileData, int method, String langUrl, p.b_2 responseListener, p.a_2 errorListener) {
        super(method, langUrl, responseListener, errorListener);
        this.profileData = profileData;
    }

    @Override
    public Map<String, String> o() {
        profileData.sessionStore = new SessionStore(profileData.profile.getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", profileData.sessionStore.getUserId());
        return params;
    }
}
