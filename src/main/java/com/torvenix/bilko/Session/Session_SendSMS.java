/*
 * Creates a one-time numeric code when the activity starts. When the send button is clicked, it
 * normalizes the typed phone number and hands the number and code to SendSmsTask. The task shows a
 * loading dialog and queues a POST through the shared request queue. The task is passed to the
 * request and its listeners, which handle the response.
 */
package com.torvenix.bilko.Session;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.bilko.App.AppController;
import com.umitcelik.bilbakalimgenelkultur.R;

import app.util.StringUtil;
import app.main.core.session.SmsErrorListener;
import app.main.core.session.SmsListener;
import app.main.core.session.SmsRequest;
import app.quiz.core.common.AppState;
import com.android.volley.Request;

import java.security.SecureRandom;

public class Session_SendSMS extends AppCompatActivity {

    public EditText smsEditText;
    public ImageView sendButton;
    public int smsCode;

    public String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session__sendsms);
        smsEditText = findViewById(R.id.sms_edittext);
        sendButton = findViewById(R.id.sms_button);

        // nextInt(876877) returns 0 to 876876, so the code always has six digits, from 123123 to
        // 999999. It is drawn once per activity creation, so repeated clicks send the same code.
        smsCode = new SecureRandom().nextInt(876877) + 123123;
        String code = String.valueOf(smsCode);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gönderilecek telefon numarası alma ve düzenleme
                phoneNumber = smsEditText.getText().toString().replace("(","").replace(")","").replace("+","").replace("-","").replaceFirst("^90","");

                // Gönderme işlemi <
                new SendSmsTask().execute(phoneNumber, code);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public class SendSmsTask extends AsyncTask<String, Void, Void> {
        public Dialog progressDialog;
        public Session_SendSMS sendSms = Session_SendSMS.this;

        @Override
        public void onPreExecute(){
            // Progress dialog oluşturma ve gösterme
            DisplayMetrics metrics = new DisplayMetrics();
            // The dialog is sized from the display metrics and is never dismissed in this class.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            progressDialog = AppState.createLoadingDialog(Session_SendSMS.this,metrics);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(String... params) {
            String phoneNumber = params[0];
            String code = params[1];

            // params[0] is the normalized phone and params[1] is the code text. Both are passed to
            // the request unchanged.
            Request<String> postRequest = new SmsRequest(this, Request.Method.POST, StringUtil.concatStrings("https://service.example/api/", "userSMS.php"), new SmsListener(this), new SmsErrorListener(this), phoneNumber, code);
            postRequest.setShouldCache(false);
            // The request is only queued here, so doInBackground returns before the server
            // replies.
            AppController.getInstance().addToRequestQueue(postRequest);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
        }
    }

}
