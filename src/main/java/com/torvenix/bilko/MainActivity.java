/*
 * Home screen activity: it wires six image buttons to one click handler, loads rewarded, banner
 * and interstitial ads, and copies the stored user id into the static AppState before any request
 * runs. When the device is online it shows a loading dialog and starts UserInfoTask, which only
 * queues a Volley POST whose listeners receive the task itself. Navigation clicks alternate
 * between opening the target screen directly and showing the interstitial first, with the target
 * kept in pendingIntent. EarnHeartPopup offers a rewarded ad at most once per two hours, and
 * showEventDialog either jumps straight into the lobby or shows event details depending on the
 * current time.
 */
package com.torvenix.bilko;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.torvenix.bilko.App.AppController;
import com.torvenix.bilko.GameEvent.StartLobby;
import com.torvenix.bilko.GamePool.ModeActivity;
import com.torvenix.bilko.Main.MainAnnouncement;
import com.torvenix.bilko.Main.MainProfile;
import com.torvenix.bilko.Main.MainStore;
import com.torvenix.bilko.Main.MainToplist;
import com.umitcelik.bilbakalimgenelkultur.R;

import app.quiz.core.EventGameErrorListener;
import app.quiz.core.EventGameRequest;
import app.quiz.core.EventGameResponseListener;
import app.quiz.core.InterstitialListener;
import app.quiz.core.RewardedLoadCallback;
import app.quiz.core.StartupTask;
import app.quiz.core.UserInfoErrorListener;
import app.quiz.core.UserInfoRequest;
import app.quiz.core.UserInfoResponseListener;
import app.quiz.game.common.AdBannerHelper;
import app.quiz.core.common.AppState;
import app.quiz.core.common.ScoreSubmitTask;
import app.quiz.core.common.SessionStore;
import com.android.volley.Request;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Credit and heart counters on the home screen; public, like the other fields, so that objects
     * handed this activity can reach them.
     */
    public TextView creditText, heartText;
    public ImageView playButton,musabakaButton, marketButton, toplistButton, profileButton, announcementButton;
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    public RewardedAdCallback rewardedAdCallback;
    public RewardedAdLoadCallback rewardedAdLoadCallback;
    public Dialog loadingDialog;
    public SessionStore session;
    /**
     * Destination screen chosen by the last navigation click; set in both branches of onClick, so
     * it always names the latest target, whether or not an interstitial was shown first.
     */
    public Intent pendingIntent;



    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        creditText = (TextView) findViewById(R.id.main_Credit);
        heartText = (TextView) findViewById(R.id.main_Heart);
        playButton = (ImageView) findViewById(R.id.main_oyna);
        musabakaButton = (ImageView) findViewById(R.id.main_musabaka);
        marketButton = (ImageView) findViewById(R.id.main_market);
        toplistButton = (ImageView) findViewById(R.id.main_siralama);
        profileButton = (ImageView) findViewById(R.id.main_profil);
        announcementButton = (ImageView) findViewById(R.id.main_duyurular);

        playButton.setOnClickListener(this);
        musabakaButton.setOnClickListener(this);
        marketButton.setOnClickListener(this);
        toplistButton.setOnClickListener(this);
        profileButton.setOnClickListener(this);
        announcementButton.setOnClickListener(this);

        // The rewarded ad is loaded once here; EarnHeartPopup reloads it with the same
        // rewardedAdLoadCallback when it is not ready yet.
        rewardedAd = new RewardedAd(this, getString(R.string.admob_reward));
        rewardedAdLoadCallback = new RewardedLoadCallback(this);
        rewardedAd.loadAd(new AdRequest.Builder().build(), rewardedAdLoadCallback);

        // The banner container is a LinearLayout; AdBannerHelper fills it.
        LinearLayout mAdView = (LinearLayout) findViewById(R.id.adView);
        AdBannerHelper.loadBanner(this, mAdView);

        // The listener gets this activity, so it can read pendingIntent once the interstitial is
        // dismissed.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_gecis));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialListener(this));
        interstitialAd.show();

        // AppState.userId is static, so tasks and listeners that cannot see this session can still
        // read the id; it must be set before UserInfoTask starts below.
        session = new SessionStore(getApplicationContext());
        AppState.userId = session.getUserId();

        // When offline, loadingDialog stays null and no user data is requested; onRestart checks
        // that null before showing it.
        if(AppState.isOnline(this)){
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Display metrics are passed so AppState can size the loading dialog to the screen.
            loadingDialog = AppState.createLoadingDialog(this,displayMetrics);
            loadingDialog.show();
            UserInfoTask userInfoTask = new UserInfoTask();
            userInfoTask.execute();
        }
        // Runs whether or not the device is online, unlike the user info request above.
        StartupTask startupTask = new StartupTask(this);
        startupTask.execute();

    }

    /**
     * The View parameter fits an XML onClick handler; the dialog is rebuilt on every call.
     */
    public void EarnHeartPopup(View view){
            ViewGroup viewGroup = findViewById(android.R.id.content);
            // Inflating against the content view gives correct layout params, while attachToRoot
            // false leaves the view to the dialog.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.earnheart_dialog, viewGroup, false);
            ImageView playbtn = dialogView.findViewById(R.id.earnheart_playbutton);
            ImageView closebtn = dialogView.findViewById(R.id.popup_close);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            closebtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        playbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seconds since the last rewarded ad, e.g. lastAds 1000 and now 8000 gives 7000,
                // which is refused; at now 8200 it gives 7200 and the ad is offered.
                Long timestamp = (System.currentTimeMillis() / 1000L) - AppState.lastAds;

                // A heart can be earned at most once every two hours
                if(timestamp < 7200L){
                    Toast.makeText(MainActivity.this, "Henüz iki saati doldurmamışsın!", Toast.LENGTH_SHORT).show();
                }
                else {
                    // A new callback is built per click so it captures this dialog instance to
                    // dismiss.
                    rewardedAdCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdClosed() {

                        }

                        @Override
                        public void onRewardedAdFailedToShow(int type) {

                        }

                        @Override
                        public void onRewardedAdOpened() {
                            // Opening the ad closes the popup and submits code "2" with the
                            // current Unix seconds.
                            alertDialog.dismiss();
                            ScoreSubmitTask task = new ScoreSubmitTask();
                            task.execute(session.getUserId(), "2", ""+(System.currentTimeMillis() / 1000L));
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            // The new heart count is one above the cached AppState.jokerCan, e.g.
                            // 3 becomes 4, submitted with code "5"; UserInfoTask then refreshes
                            // the displayed data.
                            final int heartsValue = AppState.jokerCan + 1;
                            ScoreSubmitTask task = new ScoreSubmitTask();
                            task.execute(session.getUserId(), "5", ""+heartsValue);
                            UserInfoTask userInfoTask = new UserInfoTask();
                            userInfoTask.execute();
                        }
                    };

                    // If the ad is not loaded yet, the user is told to retry and a reload starts
                    // with the shared load callback.
                    if (rewardedAd.isLoaded()) {
                    rewardedAd.show(MainActivity.this, rewardedAdCallback);
                    } else {
                        Toast.makeText(MainActivity.this, "Henüz ödüllü reklamlar yüklenmemiş, bir kaç saniye sonra tekrar dene.", Toast.LENGTH_SHORT).show();
                        rewardedAd.loadAd(new AdRequest.Builder().build(), rewardedAdLoadCallback);
                    }
                }

            }
        });
        // Offline, the popup is built but never shown, so the tap has no visible effect.
        if(AppState.isOnline(this)) { alertDialog.show(); }

    }

    /**
     * startUnix is in Unix seconds; startDate is only displayed, never parsed.
     */
    public void showEventDialog(final Long startUnix, final String startDate, final String askCount, final String uniqId, final int reward){
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.event_dialog, viewGroup, false);
        ImageView playbtn = dialogView.findViewById(R.id.eventdialog_joinbutton);
        TextView totalReward = dialogView.findViewById(R.id.eventdialog_totalreward);
        TextView startDateText = dialogView.findViewById(R.id.eventdialog_startdate);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        totalReward.setText("Toplam Ödül: " + reward);
        startDateText.setText("Başlangıç: " + startDate);

        // The lobby stays open for 90 seconds after the start time
        final Long endUnix = startUnix + 90L;
        // Current time is taken once here; the button listener below compares against this same
        // value, not the time of the tap.
        final Long now = System.currentTimeMillis() / 1000L;

        // Inside the open window (strictly after start, strictly before end) and online, the
        // dialog is skipped and the lobby opens, e.g. startUnix 1000 and now 1030 give waitingTime
        // 60. All extras are passed as strings.
        if(now > startUnix && now < endUnix && AppState.isOnline(this)) {
            Intent intent = new Intent(getApplicationContext(), StartLobby.class);
            intent.putExtra("uniqId", uniqId);
            intent.putExtra("reward", "" + reward);
            intent.putExtra("askcount", "" + askCount);
            intent.putExtra("startUnix", "" + startUnix);
            intent.putExtra("waitingTime",""+ ( endUnix - now) );
            System.out.println("Waiting Time: " + (endUnix - now));
            startActivity(intent);
            return;
        }

        // Outside the window the button only explains why joining is not possible: before start or
        // after end.
        playbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AppState.isOnline(MainActivity.this)) {
                    if (now < startUnix) {
                        Toast.makeText(getApplicationContext(), "Henüz müsabaka saati gelmemiş!", Toast.LENGTH_SHORT).show();
                    } else if (now > (endUnix)) {
                        Toast.makeText(getApplicationContext(), "Müsabaka saati çoktan geçmiş! Yeni müsabakayı bekle.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        alertDialog.show();
    }



    /**
     * AppState.adCounter is static, so the count carries across recreations of this activity.
     * Example: counter 0, a click opens the screen and sets 1; the next click with a loaded
     * interstitial shows it and resets to 0; if it is not loaded, the screen opens directly and
     * the counter grows to 2, 3, and so on until an ad is ready.
     */
    @Override
    public void onClick(View v) {
        // On every second screen opening (or the next, while it loads) an interstitial is shown first and the target is kept in pendingIntent
        switch(v.getId()){
            case R.id.main_oyna:
                if(AppState.adCounter >= 1 && interstitialAd.isLoaded()){
                    // pendingIntent is set before show() so that it holds the target when the
                    // interstitial listener runs.
                    pendingIntent = new Intent(getApplicationContext(), ModeActivity.class);
                    interstitialAd.show();
                    AppState.adCounter = 0;

                }
                else {
                    pendingIntent = new Intent(getApplicationContext(), ModeActivity.class);
                    startActivity(pendingIntent);
                    AppState.adCounter = AppState.adCounter + 1;
                }
                break;
            case R.id.main_musabaka:
                // This button is never preceded by an interstitial and does not touch adCounter;
                // it only starts the event request.
                EventGameTask eventGameTask = new EventGameTask();
                eventGameTask.execute();
                break;
            case R.id.main_market:
                if(AppState.adCounter >= 1 && interstitialAd.isLoaded()){
                    pendingIntent = new Intent(getApplicationContext(), MainStore.class);
                    interstitialAd.show();
                    AppState.adCounter = 0;

                }
                else {
                    pendingIntent = new Intent(getApplicationContext(), MainStore.class);
                    startActivity(pendingIntent);
                    AppState.adCounter = AppState.adCounter + 1;
                }

                break;
            case R.id.main_siralama:
                if(AppState.adCounter >= 1 && interstitialAd.isLoaded()){
                    pendingIntent = new Intent(getApplicationContext(), MainToplist.class);
                    interstitialAd.show();
                    AppState.adCounter = 0;

                }
                else {
                    pendingIntent = new Intent(getApplicationContext(), MainToplist.class);
                    startActivity(pendingIntent);
                    AppState.adCounter = AppState.adCounter + 1;
                }
                break;
            case R.id.main_profil:
                if(AppState.adCounter >= 1 && interstitialAd.isLoaded()){
                    pendingIntent = new Intent(getApplicationContext(), MainProfile.class);
                    interstitialAd.show();
                    AppState.adCounter = 0;

                }
                else {
                    pendingIntent = new Intent(getApplicationContext(), MainProfile.class);
                    startActivity(pendingIntent);
                    AppState.adCounter = AppState.adCounter + 1;
                }
                break;

            case R.id.main_duyurular:
                if(AppState.adCounter >= 1 && interstitialAd.isLoaded()){
                    pendingIntent = new Intent(getApplicationContext(), MainAnnouncement.class);
                    interstitialAd.show();
                    AppState.adCounter = 0;

                }
                else {
                    pendingIntent = new Intent(getApplicationContext(), MainAnnouncement.class);
                    startActivity(pendingIntent);
                    AppState.adCounter = AppState.adCounter + 1;
                }
                break;
        }
    }



    /**
     * Coming back from any opened screen re-shows the loading dialog (only if it was created in
     * onCreate) and refetches user data, so counters reflect changes made elsewhere.
     */
    @Override
    public void onRestart() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        UserInfoTask userInfoTask = new UserInfoTask();
        userInfoTask.execute();
        super.onRestart();
    }

    /**
     * The request and both listeners receive the task itself, which carries mainActivity and
     * public fields for the user's counters, profile strings and lastHeartTime.
     */
    public class UserInfoTask extends AsyncTask<String, Integer, Void> {
        public SessionStore session;
        public MainActivity mainActivity = MainActivity.this;
        public int coins, hearts,rank,score,level, correctAnswers, wrongAnswers, timeLeft;
        public String username,email,avatarUrl;
        public Long lastHeartTime;

        @Override
        public void onPostExecute(Void result) {
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Void doInBackground(String... params) {

            // Only enqueues the request; Volley performs the network call on its own threads, so
            // doInBackground returns at once. Disabling the cache makes every refresh hit the
            // server instead of replaying an old response.
            Request<String> stringRequest = new UserInfoRequest
                    (this, Request.Method.POST, "https://backend.example/api/" + "userMain.php", new UserInfoResponseListener(this), new UserInfoErrorListener(this));
            stringRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(stringRequest);
            return null;
        }


    }


    /**
     * Same pattern as UserInfoTask, but for the event game endpoint; the task is passed to the
     * request and listeners so they can reach mainActivity.
     */
    public class EventGameTask extends AsyncTask<String, Integer, Void> {
        public SessionStore session;
        public MainActivity mainActivity = MainActivity.this;

        @Override
        public void onPostExecute(Void result) {
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Void doInBackground(String... params) {

            // Caching is off so event times are always fresh, which matters because
            // showEventDialog decides by the current time.
            Request<String> stringRequest = new EventGameRequest
                    (this, Request.Method.POST, "https://backend.example/api/" + "mainEventGame.php", new EventGameResponseListener(this), new EventGameErrorListener(this));
            stringRequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(stringRequest);
            return null;
        }


    }
}
