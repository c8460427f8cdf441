/*
 * Volley string request for the profile load that sends the signed-in user's id as the UserId form
 * parameter.
 */
package app.main.network;

import com.torvenix.bilko.Main.MainProfile;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.quiz.core.common.SessionStore;

import java.util.HashMap;
import java.util.Map;

public class ProfileRequest extends StringRequest {

    public final MainProfile.ProfileLoadTask profileData;

    public ProfileRequest(MainProfile.ProfileLoadTask profileData, int method, String langUrl, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, langUrl, responseListener, errorListener);
        this.profileData = profileData;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls getParams while building a POST body, before any response, so this sets
        // profileData.sessionStore in time for ProfileResponseListener to clear it; each call
        // makes a new SessionStore.
        profileData.sessionStore = new SessionStore(profileData.profile.getApplicationContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("UserId", profileData.sessionStore.getUserId());
        return params;
    }
}
