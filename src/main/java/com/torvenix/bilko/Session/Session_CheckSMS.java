/*
 * Checks the one-time code typed into a pin field against the expected code and phone passed in
 * the starting intent. When the pin matches, CheckSmsTask shows a loading dialog and queues a POST
 * with the phone and the code. The request and its listeners get the task, so they can reach the
 * task's fields and the activity. Responses are handled entirely by those listeners.
 */
package com.torvenix.bilko.Session;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.poovam.pinedittextfield.LinePinField;
import com.poovam.pinedittextfield.PinField;
import com.torvenix.bilko.App.AppController;
import com.umitcelik.bilbakalimgenelkultur.R;

import app.util.StringUtil;
import app.main.core.session.UserLoginErrorListener;
import app.main.core.session.UserLoginListener;
import app.main.core.session.UserLoginRequest;
import app.quiz.core.common.AppState;
import com.android.volley.Request;

public class Session_CheckSMS extends AppCompatActivity {

    public String phone;
    public ImageView changeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session__checksms);
        changeButton = findViewById(R.id.changeButton);

        Intent intent = getIntent();
        // If the intent has no "code" extra, the expected code is 0.
        int code = intent.getIntExtra("code",0);
        phone = intent.getStringExtra("phone");

        Toast.makeText(this, phone, Toast.LENGTH_SHORT).show();

        LinePinField lineField = findViewById(R.id.lineField);
        lineField.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
            @Override
            public boolean onTextComplete (String enteredText){
                // Integer.parseInt throws NumberFormatException on non-digit text or on values
                // beyond int range. Leading zeros do not matter, so "0123" matches 123.
                if(Integer.parseInt(enteredText) == code){
                    // The phone is sent as the first parameter, which doInBackground reads as
                    // kullaniciID.
                    new CheckSmsTask().execute(phone, enteredText);
                    return false;
                }else{
                    //Yanlış kod girdi
                    return true;
                }
            }
        });
    }

    /**
     * Its public void (View) signature is the form a layout onClick attribute calls. It only
     * finishes the activity.
     */
    public void GoBack(View v){
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public class CheckSmsTask extends AsyncTask<String, Void, Void> {
        public Dialog progressDialog;
        public String response;
        public Session_CheckSMS checkSms = Session_CheckSMS.this;

        @Override
        public void onPreExecute(){
            // Progress dialog oluşturma ve gösterme
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The dialog is built from the current display metrics. Nothing in this class
            // dismisses it, because onPostExecute is empty.
            progressDialog = AppState.createLoadingDialog(Session_CheckSMS.this,metrics);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(String... params) {
            String kullaniciID = params[0];
            String code = params[1];
            String URL = StringUtil.concatStrings("https://service.example/api/", "userLogin.php");
            // The task itself goes to the request and both listeners, which keep the dialog,
            // response and activity fields reachable.
            Request<String> postRequest = new UserLoginRequest(this, Request.Method.POST, URL, new UserLoginListener(this), new UserLoginErrorListener(this), kullaniciID, code);
            // With caching off, each matching pin entry sends a new request instead of reusing a
            // cached response.
            postRequest.setShouldCache(false);
            // This only enqueues the request, so doInBackground returns at once and onPostExecute
            // runs before any response arrives.
            AppController.getInstance().addToRequestQueue(postRequest);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }
    }
}
