/*
 * Shows the splash screen and checks connectivity and access. If both pass, it waits 2700 ms,
 * initializes Firebase and opens the login screen. If either check fails, it stays on the splash
 * with no further action.
 */
package com.torvenix.bilko.Session;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.umitcelik.bilbakalimgenelkultur.R;

import app.quiz.core.common.AppState;
import com.google.firebase.FirebaseApp;

public class Session_Splash extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session__splash);

        if (AppState.isOnline(Session_Splash.this)){
            if (AppState.checkAccess(Session_Splash.this)){
                // A Handler created without a looper posts to the current thread, so this delayed
                // block runs on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FirebaseApp.initializeApp(Session_Splash.this);

                        Intent intent = new Intent(Session_Splash.this.getApplicationContext(), Session_Login.class);
                        // NEW_TASK with CLEAR_TOP starts login in a task, clearing any activities
                        // above an existing login instance. finish() then removes the splash from
                        // the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }, 2700);
            }
        }
    }
}
