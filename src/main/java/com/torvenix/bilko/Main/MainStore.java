/*
 * Shows the joker counts screen and starts loading the user's values as soon as it opens. onCreate
 * binds the three count views, shows a loading dialog that cannot be cancelled, and runs
 * UserMainTask. That task queues a Volley POST through AppController, and StoreResponseListener
 * and StoreErrorListener receive the outcome along with the task.
 */
package com.torvenix.bilko.Main;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.bilko.App.AppController;
import com.umitcelik.bilbakalimgenelkultur.R;

import com.android.volley.Request;

import app.quiz.core.common.AppState;
import app.quiz.core.common.SessionStore;
import app.main.network.StoreErrorListener;
import app.main.network.StoreRequest;
import app.main.network.StoreResponseListener;

/*
Kullanıcının pas, %50 ve can jokeri sayılarını gösteren market ekranı
 */
public class MainStore extends AppCompatActivity {

    public TextView passEnvelopeText;
    public TextView fiftyEnvelopeText;
    public TextView canEnvelopeText;

    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_store);

        passEnvelopeText = (TextView) findViewById(R.id.store_pasjoker);
        fiftyEnvelopeText = (TextView) findViewById(R.id.store_50joker);
        canEnvelopeText = (TextView) findViewById(R.id.store_canjoker);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        progressDialog = AppState.createLoadingDialog(this, displayMetrics);
        // The dialog is shown before the request is queued. Nothing in this class dismisses it, so
        // the reply handling must.
        progressDialog.show();

        new UserMainTask().execute();
    }

    public void GoBack(View view){
        finish();
    }

    /**
     * As an inner class, each task keeps a reference to the activity. mainStore exposes that
     * activity to the request and listeners, which are given the task itself.
     */
    public class UserMainTask extends AsyncTask<String, Void, Void> {

        /**
         * These public fields are available to code that receives the task; nothing in this class
         * writes them.
         */
        public int rank;
        public int avatar;
        public Integer credit;
        public int jokerPas;
        public int jokerFifty;
        public int jokerCan;

        public String name;
        public String phone;
        public Long lastAds;

        public SessionStore sessionStore;
        public MainStore mainStore = MainStore.this;

        @Override
        public Void doInBackground(String... params) {

            Request<String> storeRequest = new StoreRequest(this, Request.Method.POST, "https://quiz.example/api/" + "userMain.php",
                    new StoreResponseListener(this),
                    new StoreErrorListener(this));

            // Caching is off, so each visit sends the request instead of reusing a stored reply.
            storeRequest.setShouldCache(false);
            // Volley runs the request on its own threads, and doInBackground returns immediately,
            // so the AsyncTask only moves the queuing off the UI thread.
            AppController.getInstance().addToRequestQueue(storeRequest);
            return null;
        }
    }
}
