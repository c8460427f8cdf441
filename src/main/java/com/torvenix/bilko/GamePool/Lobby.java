/*
 * Shows the outcome of a round from Game and turns it into credit. The result code and correct
 * count from the intent decide how much is added to AppState.credit, and the new total is sent
 * through ScoreSubmitTask. The screen also offers one rewarded ad worth 50 extra credit and loads
 * a banner. After an elimination a 10-second countdown closes the screen, and the ad callbacks
 * pause and restart that countdown.
 */
package com.torvenix.bilko.GamePool;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.umitcelik.bilbakalimgenelkultur.R;

import app.quiz.game.common.AdBannerHelper;
import app.quiz.core.common.AppState;
import app.quiz.core.common.ScoreSubmitTask;

/*
Oyun sonucunun ve kazanılan kredinin gösterildiği ekran
 */
public class Lobby extends AppCompatActivity {

    /**
     * Shows only the credit earned in this round, not the new total.
     */
    public TextView creditText;
    public TextView timerText;
    public ImageView resultIcon;
    /**
     * Working total: it starts from AppState.credit and gains this round's credit and any ad
     * bonus, and each change is submitted as the whole total.
     */
    public int credit;
    public CountDownTimer countDownTimer; //Geri Sayım Sayacı

    //Geri tıklandığında sayaç beklenmeden aktivite kapatılır.
    @Override
    public void onBackPressed() {
        // Closes without waiting for the countdown.
        finish();

    }

    //Ekran kapanınca sayaç da durur.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its onFinish cannot run after the screen is gone.
        countDownTimer.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lobby);
        creditText = findViewById(R.id.lobbypool_credit);
        resultIcon = findViewById(R.id.lobbypool_resulticon);
        timerText = findViewById(R.id.lobbypool_timertext);
        // Geri Sayım Sayacı -> 10 saniyedir
        countDownTimer = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction; for example, 9400 ms left shows 9.
                timerText.setText(""+millisUntilFinished/1000+" saniye içinde yönlendirileceksiniz.");
            }
            public void onFinish() {
                finish();
            }
        };
        Intent gameIntent = getIntent();
        // A missing code falls back to 1, the win case.
        int resultCode = gameIntent.getIntExtra("resultCode",1);
        credit= AppState.credit;

        if (resultCode==1){
            int rightCounter = gameIntent.getIntExtra("rightAnswered",0);
            // A win pays 30 per correct answer; for example, 7 correct adds 210.
            credit+=rightCounter*30;
            new ScoreSubmitTask().execute(AppState.userId,"1",credit + "");
            creditText.setText(rightCounter*30 + "");
            resultIcon.setImageDrawable(getDrawable(R.drawable.lobbypool_rewardicon));
        }
        //Ödüllü Kredi
        else if (resultCode==2){
            // Code 2 adds the amount passed in as rewardedCredit, or 0 if it is absent.
            int reward=gameIntent.getIntExtra("rewardedCredit",0);
            credit+=reward;
            new ScoreSubmitTask().execute(AppState.userId,"1",credit + "");
            creditText.setText(reward + "");
            resultIcon.setImageDrawable(getDrawable(R.drawable.lobbypool_rewardicon));
        }
        //Elendiniz İkonu
        else if (resultCode==3){
            // Only the elimination case closes by itself; after a win the screen stays until Back
            // or the home icon.
            countDownTimer.start();
            int rightCounter = gameIntent.getIntExtra("rightAnswered",0);
            // Elimination pays 20 per correct answer only from 3 correct up: 4 correct gives 80,
            // while 2 correct give 0 and nothing is submitted.
            if (rightCounter>=3){
                credit+=rightCounter*20;
                new ScoreSubmitTask().execute(AppState.userId,"1",credit + "");
                creditText.setText(""+rightCounter*20);
            }else {
                creditText.setText("0");
            }
            resultIcon.setImageDrawable(getDrawable(R.drawable.lobbypool_losticon));
        }

        final TextView bonusCreditText = findViewById(R.id.lobbypool_bonuscredit);

        final RewardedAd rewardedAd = new RewardedAd(Lobby.this, getString(R.string.admob_reward));

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {


            }

            @Override
            public void onRewardedAdLoaded() {
                // The bonus text becomes visible only once an ad has loaded.
                bonusCreditText.setVisibility(View.VISIBLE);
            }
        };


        RewardedAdCallback adDisplayCallback = new RewardedAdCallback() {
            @Override
            public void onRewardedAdClosed() {
                // Kullanıcı Videoyu Kapattı
                countDownTimer.start();
            }

            @Override
            public void onRewardedAdOpened() {
                //Reklam açıldığında geri sayım durur.
                countDownTimer.cancel();
            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                //Reward
                new ScoreSubmitTask().execute(AppState.userId,"1",String.valueOf(credit+=50));
            }
        };

        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest,adLoadCallback);
        bonusCreditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rewardedAd.show(Lobby.this,adDisplayCallback);
                // Hidden after one tap, so the ad is offered only once per visit.
                bonusCreditText.setVisibility(View.GONE);

            }
        });

        findViewById(R.id.lobbypool_homeicon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
// ADMOB bannerlarin eklendigi kod blogu
        LinearLayout adContainerView= findViewById(R.id.adView);
        // Banner loading is left to AdBannerHelper, using this screen's container.
        AdBannerHelper.loadBanner(this,adContainerView);
    }
}
