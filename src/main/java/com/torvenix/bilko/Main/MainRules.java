package com.torvenix.bilko.Main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import b.x.t;

import com.umitcelik.bilbakalimgenelkultur.R;

import d.a.b.o;
import d.a.b.v.h_2;

import app.main.network.RulesErrorListener;
import app.main.network.RulesResponseListener;

public class MainRules extends AppCompatActivity {

    public o rulesRequest;
    public TextView privacyTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);

        privacyTextView = (TextView) findViewById(R.id.privacyText);

        rulesRequest = t.c0(getApplicationContext());

        // 1 = POST
        h_2 stringRequest = new h_2(1, "https://quiz.example/api/" + "mainRules.php", new RulesResponseListener(this), new RulesErrorListener(this));

        rulesRequest.a(stringRequest);
    }

    public void GoBack(View view){
        finish();
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
