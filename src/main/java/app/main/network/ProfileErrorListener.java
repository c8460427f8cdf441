package app.main.network;

import com.torvenix.bilko.Main.MainProfile;

import d.a.b.p;
import d.a.b.t;

public class ProfileErrorListener implements p.a_2 {
    public ProfileErrorListener(MainProfile.ProfileLoadTask profileData) {
    }

    @Override
    public void a(t error) {
    }
}
