package app.main.network;

import android.widget.Toast;

import com.torvenix.bilko.Main.MainProfile;

import d.a.b.p;
import d.a.b.t;

public class ProfileErrorListener implements p.a_2 {

    public final MainProfile.ProfileLoadTask profileData;

    public ProfileErrorListener(MainProfile.ProfileLoadTask profileData) {
        this.profileData = profileData;
    }

    @Override
    public void a(t error) {
        profileData.profile.loadingDialog.dismiss();
        Toast.makeText(profileData.profile, "Profilin yüklenemedi, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
