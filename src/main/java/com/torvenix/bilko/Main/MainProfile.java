/*
 * Shows the signed-in user's name, phone, rank and three joker counts, all read from the static
 * AppState, and lets the user edit name and avatar, redeem a joker code, or receive granted
 * jokers. Every change is sent through ScoreSubmitTask as a user id, a numeric field code and a
 * value; the code then shows the loading dialog and starts ProfileLoadTask, which queues a Volley
 * request whose listeners receive the task. The three joker counters pair with codes 3, 4 and 5,
 * the name with 6 and the avatar with 7. onCreate has to run first, because it builds
 * loadingDialog and binds the views that the other methods use.
 */
package com.torvenix.bilko.Main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.bilko.App.AppController;
import com.umitcelik.bilbakalimgenelkultur.R;

import com.android.volley.Request;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import app.quiz.core.common.AppState;
import app.quiz.core.common.ScoreSubmitTask;
import app.quiz.core.common.SessionStore;
import app.main.network.CampaignJoinTask;
import app.quiz.main.network.JokerEditTouchListener;
import app.main.network.ProfileErrorListener;
import app.main.network.ProfileRequest;
import app.main.network.ProfileResponseListener;

import java.io.IOException;

public class MainProfile extends AppCompatActivity {

    public ImageView avatarImage;
    public ImageView dialogAvatarImage;
    public ImageView rankBadge;
    public int avatarIndex;

    public TextView nameText;
    public TextView phoneText;
    public TextView detailsName;
    public TextView detailsPhone;
    public TextView rankText;
    public TextView canJokerText;
    public TextView fiftyJokerText;
    public TextView passJokerText;

    public EditText jokerEditText;

    public Dialog loadingDialog;

    /**
     * joker chooses the counters: 1 raises all three, 2 only jokerPas, 3 only jokerFifty, 4 only
     * jokerCan. Each new total is the locally held AppState count plus miktar; for example,
     * jokerPas 2 and miktar 3 sends "5". Any other joker value submits and reloads nothing, but
     * the request below and the toast still run.
     */
    public void giveJoker(int miktar, String kategori,int joker){
        if(joker == 1){
            int newJoker = AppState.jokerPas + miktar;
            new ScoreSubmitTask().execute(AppState.userId, "3", String.valueOf(newJoker));

            newJoker = AppState.jokerFifty + miktar;
            new ScoreSubmitTask().execute(AppState.userId, "4", String.valueOf(newJoker));

            newJoker = AppState.jokerCan + miktar;
            new ScoreSubmitTask().execute(AppState.userId, "5", String.valueOf(newJoker));

            loadingDialog.show();
            new ProfileLoadTask().execute();
        }
        else if(joker == 2){
            int newJoker = AppState.jokerPas + miktar;
            new ScoreSubmitTask().execute(AppState.userId, "3", String.valueOf(newJoker));

            loadingDialog.show();
            new ProfileLoadTask().execute();
        }
        else if(joker == 3){
            int newJoker = AppState.jokerFifty + miktar;
            new ScoreSubmitTask().execute(AppState.userId, "4", String.valueOf(newJoker));

            loadingDialog.show();
            new ProfileLoadTask().execute();
        }
        else if(joker == 4){
            int newJoker = AppState.jokerCan + miktar;
            new ScoreSubmitTask().execute(AppState.userId, "5", String.valueOf(newJoker));

            loadingDialog.show();
            new ProfileLoadTask().execute();
        }
        // Runs for every joker value and reports the grant under kategori; it is enqueued
        // asynchronously, its failure is only printed, and a response body is closed so the
        // connection is released.
        OkHttpClient client = new OkHttpClient();
        com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                .url("https://quiz.example/api/userJoker.php?give=" + kategori + "&u=" + AppState.userId)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request failedRequest, IOException e) {
                System.out.println(e.getLocalizedMessage()+" HATAA");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                response.body().close();
            }
        });
        // Shown at once, before any of the requests above have finished.
        Toast.makeText(MainProfile.this, "Kazandığın jokerler hesabına tanımlandı.", Toast.LENGTH_SHORT).show();
    }
    public void UseJokerCode(View Vjoker){
        // Uri.encode escapes the typed code, so spaces or '&' in it cannot break the query string.
        String userJoker = "https://quiz.example/api/" + "userJoker.php?c=" + Uri.encode(jokerEditText.getText().toString()) + "&u=" + AppState.userId;

        new CampaignJoinTask(MainProfile.this, userJoker).execute();
    }

    /**
     * Holds the profile values for a reload. The request and both listeners receive this task
     * instance, which gives them access to these public fields and, through profile, to the
     * activity.
     */
    public class ProfileLoadTask extends AsyncTask<String, Void, Void> {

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
        /**
         * Refers to the enclosing activity, so code that holds only the task can still reach the
         * views and the dialog.
         */
        public MainProfile profile = MainProfile.this;

        @Override
        public void onPreExecute() {
            return;
        }

        @Override
        public Void doInBackground(String... params) {

            // doInBackground only builds and enqueues the request and returns at once.
            // onPostExecute therefore runs before any response arrives, and the result is handled
            // in the listeners.
            Request<String> loadProfileRequest = new ProfileRequest(this, Request.Method.POST, "https://quiz.example/api/" + "userMain.php",
                    new ProfileResponseListener(this),
                    new ProfileErrorListener(this));

            // Turns off Volley's response cache, so every reload goes to the network and never
            // receives an earlier cached profile.
            loadProfileRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(loadProfileRequest);
            return null;
        }
        @Override
        public void onPostExecute(Void arg0) {
            return;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_profile);

        avatarImage = (ImageView) findViewById(R.id.profile_avatar);
        nameText = (TextView) findViewById(R.id.profile_nametext);
        phoneText = (TextView) findViewById(R.id.profile_phonetext);
        rankBadge = (ImageView) findViewById(R.id.profile_muhtarrozet);
        detailsName = (TextView) findViewById(R.id.pfdetails_name);
        detailsPhone = (TextView) findViewById(R.id.pfdetails_phone);
        rankText = (TextView) findViewById(R.id.pfdetails_rank);
        passJokerText = (TextView) findViewById(R.id.pfdetails_pasjoker);
        fiftyJokerText = (TextView) findViewById(R.id.pfdetails_50joker);
        canJokerText = (TextView) findViewById(R.id.pfdetails_canjoker);
        jokerEditText = (EditText) findViewById(R.id.profile_jokerEdittext);

        jokerEditText.setOnTouchListener(new JokerEditTouchListener(this));
        
        // The view fields are populated from AppState only; no network call is made here, and
        // loadingDialog is created but not shown.
        setAvatar(AppState.avatar, avatarImage);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        loadingDialog = AppState.createLoadingDialog(this, displayMetrics);

        nameText.setText(AppState.userName);
        // The stored phone number is shown with the +90 prefix added in front.
        phoneText.setText("+90" + AppState.phone);
        detailsName.setText(AppState.userName);
        detailsPhone.setText("+90" + AppState.phone);
        passJokerText.setText(AppState.jokerPas + "");
        fiftyJokerText.setText(AppState.jokerFifty + "");
        canJokerText.setText(AppState.jokerCan + "");
        rankText.setText(AppState.rank + "");

        // The badge is made visible only when rank is 1; for any other rank it keeps the
        // visibility set in the layout.
        if(AppState.rank == 1) rankBadge.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so any screen can reuse it. Indexes 0 to 12 map to drawables; any other value
     * returns early and leaves the image unchanged.
     */
    public static void setAvatar(int avatarIndex, ImageView mImage){
        int avatarID = R.drawable.profile_avatar;
        switch (avatarIndex) {
            case 0: avatarID = R.drawable.profile_avatar; break;
            case 1: avatarID = R.drawable.pfavatar_man1; break;
            case 2: avatarID = R.drawable.pfavatar_man2; break;
            case 3: avatarID = R.drawable.pfavatar_man3; break;
            case 4: avatarID = R.drawable.pfavatar_man4; break;
            case 5: avatarID = R.drawable.pfavatar_man5; break;
            case 6: avatarID = R.drawable.pfavatar_man6; break;
            case 7: avatarID = R.drawable.pfavatar_woman1; break;
            case 8: avatarID = R.drawable.pfavatar_woman2; break;
            case 9: avatarID = R.drawable.pfavatar_woman3; break;
            case 10: avatarID = R.drawable.pfavatar_woman4; break;
            case 11: avatarID = R.drawable.pfavatar_woman5; break;
            case 12: avatarID = R.drawable.pfavatar_woman6; break;
            default: return;
        }
        mImage.setImageResource(avatarID);
    }

    public void GoBack(View view){
        finish();
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    public void ProfileEdit(View view){
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // content is passed as the parent so the dialog layout gets proper layout params, but with
        // attachToRoot false it is not added there.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.editprofile_dialog, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainProfile.this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // A transparent window background lets only the dialog layout's own background show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View closeButton = dialogView.findViewById(R.id.epdialog_closebutton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            alertDialog.dismiss();
            }
        });

        // Copied from AppState so the arrows can change the selection without touching the stored
        // avatar until Save is pressed.
        avatarIndex = AppState.avatar;

        dialogAvatarImage = (ImageView) dialogView.findViewById(R.id.epdialog_avatar_selected);
        setAvatar(avatarIndex, dialogAvatarImage);

        View avatarLeft = dialogView.findViewById(R.id.epdialog_avatar_left);
        avatarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at 1 on the way down, so index 0 can only appear as the starting value;
                // for example, pressing left at 1 does nothing.
                if(avatarIndex > 1) setAvatar(--avatarIndex, dialogAvatarImage);
            }
        });

        View avatarRight = dialogView.findViewById(R.id.epdialog_avatar_right);
        avatarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(avatarIndex < 12) setAvatar(++avatarIndex, dialogAvatarImage);
            }
        });

        final EditText editText = (EditText) dialogView.findViewById(R.id.epdialog_namebox);
        editText.setText(AppState.userName);

        View saveButton = dialogView.findViewById(R.id.epdialog_savebutton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name must be non-empty once spaces are removed, so "   " is rejected, but
                // the text sent still includes its spaces.
                if(!editText.getText().toString().replace(" ","").equals("")){
                    new ScoreSubmitTask().execute(AppState.userId, "6", editText.getText().toString());
                    new ScoreSubmitTask().execute(AppState.userId, "7", avatarIndex + "");

                    alertDialog.dismiss();
                    loadingDialog.show();
                    // The dialog closes and the loading dialog appears before the reload; the
                    // reload is started right after the two submit tasks, without waiting for
                    // them.
                    new ProfileLoadTask().execute();
                }
                else Toast.makeText(MainProfile.this, "İsim boş bırakılamaz!", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }
}
