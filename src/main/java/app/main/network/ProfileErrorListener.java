/*
 * Volley error handler for the profile load: it closes the MainProfile loading dialog so the
 * screen is not left blocked, then shows a toast asking the user to retry.
 */
package app.main.network;

import android.widget.Toast;

import com.torvenix.bilko.Main.MainProfile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ProfileErrorListener implements Response.ErrorListener {

    public final MainProfile.ProfileLoadTask profileData;

    public ProfileErrorListener(MainProfile.ProfileLoadTask profileData) {
        this.profileData = profileData;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        profileData.profile.loadingDialog.dismiss();
        Toast.makeText(profileData.profile, "Profilin yüklenemedi, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
