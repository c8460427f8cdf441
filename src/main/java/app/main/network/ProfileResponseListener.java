/*
 * Handles the profile response: the body is decoded with AppState.decodeResponse and parsed into
 * the ProfileLoadTask's fields. Then either the session is dropped and the login screen opened, or
 * the values are copied into the shared AppState statics and shown on the MainProfile screen. The
 * loading dialog is closed before that branch in every case. StoreResponseListener follows the
 * same steps, so AppState holds whichever response arrived last.
 */
package app.main.network;

import android.content.Intent;

import com.torvenix.bilko.Main.MainProfile;
import com.torvenix.bilko.Session.Session_Login;

import com.android.volley.Response;
import app.quiz.core.common.AppState;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileResponseListener implements Response.Listener<String> {

    public final MainProfile.ProfileLoadTask profileData;

    public ProfileResponseListener(MainProfile.ProfileLoadTask profileData) {
        this.profileData = profileData;
    }

    @Override
    public void onResponse(String response) {
        String decoded = AppState.decodeResponse(response);
        System.out.println("RESPONSE: " + decoded);
        try {
            // Parse errors are only printed, so fields are set in order up to the first bad key
            // and keep their previous values after it; e.g. a missing "lastAds" updates rank,
            // avatar and credit but leaves lastAds and the joker counts unchanged.
            JSONObject object = new JSONObject(decoded);
            profileData.rank = Integer.valueOf(object.getString("rank"));
            profileData.avatar = Integer.valueOf(object.getString("avatar"));
            profileData.credit = Integer.valueOf(object.getString("credit"));
            profileData.lastAds = Long.valueOf(object.getString("lastAds"));
            profileData.jokerPas = Integer.valueOf(object.getString("joker_pas"));
            profileData.jokerFifty = Integer.valueOf(object.getString("joker_50"));
            profileData.jokerCan = Integer.valueOf(object.getString("joker_can"));
            profileData.name = object.getString("name");
            profileData.phone = object.getString("phone");
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        profileData.profile.loadingDialog.dismiss();

        // no credit in the response: the session is cleared and the login screen opened
        if (String.valueOf(profileData.credit).equals("null")) {
            // This sessionStore is the one ProfileRequest.getParams created when the request was
            // sent.
            profileData.sessionStore.clearSession();
            Intent i = new Intent(profileData.profile.getApplicationContext(), Session_Login.class);
            // CLEAR_TOP with NEW_TASK removes activities above an existing login screen, and
            // finish closes the profile screen so back does not return to it.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            profileData.profile.startActivity(i);
            profileData.profile.finish();
        } else {
            // AppState is updated before the views, so other screens that read it see the same
            // values the profile shows.
            AppState.credit = profileData.credit;
            AppState.rank = profileData.rank;
            AppState.lastAds = profileData.lastAds;
            AppState.jokerPas = profileData.jokerPas;
            AppState.jokerFifty = profileData.jokerFifty;
            AppState.jokerCan = profileData.jokerCan;
            AppState.userName = profileData.name;
            AppState.avatar = profileData.avatar;
            AppState.phone = profileData.phone;
            // Concatenating with "" shows a null name as the text "null".
            profileData.profile.nameText.setText("" + profileData.name);
            profileData.profile.detailsName.setText("" + profileData.name);
            profileData.profile.setAvatar(profileData.avatar, profileData.profile.avatarImage);
        }
    }
}
