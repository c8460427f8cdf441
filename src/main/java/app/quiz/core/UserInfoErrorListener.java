package app.quiz.core;

import android.widget.Toast;

import com.torvenix.bilko.MainActivity;

import d.a.b.p;
import d.a.b.t;

public class UserInfoErrorListener implements p.a_2 {

    public final MainActivity.UserInfoTask userInfo;

    public UserInfoErrorListener(MainActivity.UserInfoTask userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void a(t error) {
        MainActivity main = userInfo.mainActivity;
        if (main.loadingDialog != null) main.loadingDialog.dismiss();
        Toast.makeText(main, "Bilgilerin yüklenemedi, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
