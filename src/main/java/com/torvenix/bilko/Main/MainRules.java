/*
 * Loads the rules text with a Volley POST when the activity is created and hands success and
 * failure to listener objects that receive this activity. privacyTextView is public so those
 * listeners can reach it. Back navigation only finishes the activity.
 */
package com.torvenix.bilko.Main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;

import com.umitcelik.bilbakalimgenelkultur.R;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.main.network.RulesErrorListener;
import app.main.network.RulesResponseListener;

public class MainRules extends AppCompatActivity {

    public RequestQueue rulesRequest;
    public TextView privacyTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);

        privacyTextView = (TextView) findViewById(R.id.privacyText);

        // A new request queue is created each time the activity is created, separate from the
        // app-wide queue that the profile screen uses.
        rulesRequest = Volley.newRequestQueue(getApplicationContext());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://quiz.example/api/" + "mainRules.php", new RulesResponseListener(this), new RulesErrorListener(this));

        rulesRequest.add(stringRequest);
    }

    public void GoBack(View view){
        finish();
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
