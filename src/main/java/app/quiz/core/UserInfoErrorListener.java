/*
 * Handles a failed user info request. It dismisses the loading dialog and shows a retry toast.
 */
package app.quiz.core;

import android.widget.Toast;

import com.torvenix.bilko.MainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UserInfoErrorListener implements Response.ErrorListener {

    public final MainActivity.UserInfoTask userInfo;

    public UserInfoErrorListener(MainActivity.UserInfoTask userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MainActivity main = userInfo.mainActivity;
        // The null check covers a MainActivity whose loadingDialog was never assigned.
        if (main.loadingDialog != null) main.loadingDialog.dismiss();
        Toast.makeText(main, "Bilgilerin yüklenemedi, tekrar dene..", Toast.LENGTH_SHORT).show();
    }
}
