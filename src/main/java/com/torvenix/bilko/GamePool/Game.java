/*
 * Runs one quiz round from question lists passed in the launching intent. Each question is shown
 * in turn with a 40-second countdown, and the player taps one of four options. A correct tap adds
 * to correctCount and moves on after a pause. A wrong tap goes through highlightCorrectAndAdvance,
 * which may offer the life joker or a rewarded ad, while a time-out eliminates at once. The 50%
 * and pass jokers draw on stock kept in AppState. Every path ends in finishWithResult, which
 * starts Lobby with a result code and the correct count, and the answered flag is the shared gate
 * that blocks double answers between a tap and the next showQuestion.
 */
package com.torvenix.bilko.GamePool;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.squareup.picasso.Picasso;
import com.umitcelik.bilbakalimgenelkultur.R;
import app.game.listeners.GameAdListener;
import app.game.listeners.GameBackClickListener;
import app.game.listeners.GameExitDialogListener;
import app.game.listeners.GameQuitDialogListener;
import app.game.listeners.GameRetryListener;
import app.game.listeners.GameRewardListener;
import app.game.listeners.GameSubmitListener;
import app.quiz.core.common.AppState;
import app.quiz.core.common.ScoreSubmitTask;

import java.util.ArrayList;
import java.util.Random;

/*
Karışık, rastgele ve ders modları için ana oyun aktivitesi
 */
public class Game extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout topBar;
    public TextView askNumberText;
    public TextView modeNameText;
    public ImageView questionImage;
    public TextView questionText;
    public TextView optionAView;
    public TextView optionBView;
    public TextView optionCView;
    public TextView optionDView;
    public ProgressBar timerBar;

    /**
     * Parallel lists read from the intent; showQuestion reads entry index from each of them, so
     * every list needs at least questions.size() entries.
     */
    public ArrayList<String> imageUrls;
    public ArrayList<String> questions,optionsA,optionsB,optionsC,optionsD;
    /**
     * Each entry is parsed with Integer.valueOf into correctOption, so it must hold a number from
     * 1 to 4 matching options A to D.
     */
    public ArrayList<String> answerKeys;

    /**
     * Zero-based position in questions; showQuestion treats a value equal to questions.size() as a
     * won round.
     */
    public int questionIndex;
    public int correctCount;
    /**
     * Number from 1 to 4 of the right option on the current question, set by showQuestion.
     */
    public int correctOption;

    /**
     * True from the moment an answer or pass is accepted until showQuestion clears it; onClick and
     * both joker dialogs ignore input while it is set.
     */
    public boolean answered;
    /**
     * Limits the 50% joker to one use per question; showQuestion clears it for each new question.
     */
    public boolean fiftyUsed;
    /**
     * Set when the life joker is offered, so it is offered at most once per game.
     */
    public boolean lifeUsed;
    public boolean adWatched;
    public boolean rewardClaimed;
    public CountDownTimer questionTimer;
    /**
     * Pool of option numbers the 50% joker may hide; removeWrongOption redraws from it until it
     * lands on a number other than correctOption.
     */
    public ArrayList<Integer> removableOptions = new ArrayList<>();
    /**
     * Only changes the top bar background and title.
     */
    public int gameMode;

    /**
     * Boxed Boolean; onCreate sets it before onBackPressed can unbox it.
     */
    public Boolean exitDialogShown;

    public RewardedAd rewardedAd; //Reklam Değişkeni
    public RewardedAdCallback adListener; //Reklam İzlenmiş Mi Anlamaya Yarayacak Interface

    @Override
    public void onBackPressed() {
        // Guard so repeated Back presses do not stack several exit dialogs; the cancel button
        // clears it again.
        if(!exitDialogShown){
            exitDialogShown = true;
            AlertDialog.Builder alert = new AlertDialog.Builder(Game.this);
            // Drawable
            Drawable d = getDrawable(R.drawable.backdialog_homeicon);
            alert.setIcon(d);
            alert.setTitle(" ");
            alert.setMessage("Çıkmak istediğine emin misin? \n\nÇıkarsan eğer eleneceksin.");
            alert.setPositiveButton("Çık", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Leaving counts as elimination, so Lobby receives code 3 with the current
                    // correctCount.
                    finishWithResult(3);
                }
            });
            alert.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    exitDialogShown = false;
                }
            });
            alert.create().show();
        }
    }

    //Oyun ekranı kapanınca soru sayacı da durur.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its onFinish cannot call finishWithResult and start Lobby
        // after this screen is gone.
        questionTimer.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        Intent i = getIntent();
        // getStringArrayListExtra returns null for a missing key, and showQuestion would then fail
        // when it reads that list.
        imageUrls = i.getStringArrayListExtra("imgList");
        questions = i.getStringArrayListExtra("askList");
        optionsA = i.getStringArrayListExtra("aList");
        optionsB = i.getStringArrayListExtra("bList");
        optionsC = i.getStringArrayListExtra("cList");
        optionsD = i.getStringArrayListExtra("dList");
        answerKeys = i.getStringArrayListExtra("answerList");
        topBar = findViewById(R.id.ask_topbar);
        askNumberText = findViewById(R.id.ask_asknumber);
        modeNameText = findViewById(R.id.ask_modename);
        questionImage = findViewById(R.id.ask_img);
        questionText = findViewById(R.id.ask_asktext);
        optionAView = findViewById(R.id.ask_A);
        optionBView = findViewById(R.id.ask_B);
        optionCView = findViewById(R.id.ask_C);
        optionDView = findViewById(R.id.ask_D);
        timerBar = findViewById(R.id.ask_timer);

        // Falls back to 1 when the intent has no mode; the switch maps 1, 2 and 3 to a bar and a
        // title, and any other value gets the first bar with no title.
        gameMode = i.getIntExtra("modeCode",1);
        // Mod İsim Ayarlaması
        switch (gameMode){
            case 1:
                topBar.setBackground(getDrawable(R.drawable.ask_topbar1));
                modeNameText.setText("KARIŞIK");
                break;
            case 2:
                topBar.setBackground(getDrawable(R.drawable.ask_topbar2));
                modeNameText.setText("RASTGELE");
                break;
            case 3:
                topBar.setBackground(getDrawable(R.drawable.ask_topbar3));
                modeNameText.setText("DERS");
                break;
            default:
            topBar.setBackground(getDrawable(R.drawable.ask_topbar1));
            break;

        }
        //OnClick Listenerslar
        optionAView.setOnClickListener(this);
        optionBView.setOnClickListener(this);
        optionCView.setOnClickListener(this);
        optionDView.setOnClickListener(this);
        findViewById(R.id.ask_goback).setOnClickListener(new GameBackClickListener(this));


        //Sayaçlar
        questionIndex = 0;
        correctCount = 0;
        //Jokerlerin Kullanılmadığını Belirleyen Değişkenler.
        lifeUsed=false;

        adWatched=false;
        rewardClaimed=false;
        //%50 jokerinde silinebilecek şıklar
        removableOptions.clear();
        removableOptions.add(1);
        removableOptions.add(2);
        removableOptions.add(3);
        removableOptions.add(4);

        exitDialogShown=false;

        //Eklenen Reklam, bu aktiviteye özel olarak yükleniyor.
        rewardedAd = new RewardedAd(Game.this, getString(R.string.admob_reward));
        GameAdListener gameAdListener=new GameAdListener(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest,gameAdListener);

        adListener = new GameRewardListener(this);

        //Geri Sayım Sayacı, 40 saniyede bir soruyu yanlış cevaplanmış kabul eder.
        questionTimer = new CountDownTimer(40000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Geçen süre 0-100 aralığında ilerleme değerine çevrilir
                int progress=Integer.parseInt(String.valueOf(40000-millisUntilFinished))/400;
                timerBar.setProgress(progress);
            }
            public void onFinish() {
                // Running out of time eliminates the player rather than moving to the next
                // question.
                finishWithResult(3); // 3. kod elenme
                timerBar.setProgress(100);
            }
        };
        //Soruların gösterildiği metod çağrılıyor.
        showQuestion(questionIndex);
    }
    //Doğru şık işaretleniyor; yanlış cevapta can jokeri ya da ödüllü reklam öneriliyor.
    public void highlightCorrectAndAdvance(){
        TextView correctOptionView =null;
        if (correctOption==1){correctOptionView =optionAView;
        }else if (correctOption==2){correctOptionView =optionBView;
        }else if (correctOption==3){correctOptionView =optionCView;
        }else if (correctOption==4){correctOptionView =optionDView;
        }

        // correctOptionView is null only when correctOption is outside 1 to 4, and then nothing is
        // marked.
        if (correctOptionView != null){
            correctOptionView.setBackground(getDrawable(R.drawable.ask_answerbar_right));
        }

        if (answered && questionIndex+1!=questions.size()){
            // The delay keeps the red and green options on screen before any dialog appears.
            Handler handler =new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (!lifeUsed && AppState.jokerCan>0){
                        // Can jokeri varsa kullanılması öneriliyor
                        lifeUsed=true;
                        AlertDialog.Builder alert = new AlertDialog.Builder(Game.this);
                        Drawable d = getDrawable(R.drawable.market_canicon);
                        alert.setIcon(d);
                        alert.setTitle(" ");
                        alert.setMessage(AppState.jokerCan+" Adet can jokerinden 1 tanesini kullanarak devam etmek ister misin ? \n\nKullanmazsan eğer eleneceksin.");
                        // The choice goes to GameSubmitListener or GameExitDialogListener;
                        // setCancelable(false) forces the player to press one of the two buttons.
                        alert.setPositiveButton("Kullan",new GameSubmitListener(Game.this));
                        alert.setNegativeButton("Çık",new GameExitDialogListener(Game.this));
                        alert.setCancelable(false);
                        alert.create().show();
                    } else if (!adWatched && rewardedAd.isLoaded()) {
                        // Can jokeri yoksa ödüllü reklam öneriliyor
                        AlertDialog.Builder alert = new AlertDialog.Builder(Game.this);
                        Drawable d = getDrawable(R.drawable.earnheart_play);
                        alert.setIcon(d);
                        alert.setTitle(" ");
                        alert.setMessage("Ödüllü reklam izleyerek devam etmek ister misin ? \n\nİzlemezsen eğer eleneceksin.");
                        // Also not cancelable, so the player must choose between watching the ad
                        // and leaving.
                        alert.setPositiveButton("İzle",new GameRetryListener(Game.this));
                        alert.setNegativeButton("Çık",new GameQuitDialogListener(Game.this));
                        alert.setCancelable(false);
                        alert.create().show();
                    }else{

                        // With no life joker and no ready ad, the wrong answer eliminates the
                        // player.
                        finishWithResult(3);
                    }

                }
            }, 2700);
        } else if (questionIndex+1==questions.size()){
            finishWithResult(3);
        }
    }
    //Sonraki soruya geçilir.
    public void nextQuestion(){
        // The 2700 ms pause keeps the green option visible. The pre-increment moves questionIndex
        // before showQuestion reads it, so after the last question the index equals
        // questions.size() and the round is won.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showQuestion(++questionIndex);
            }
        }, 2700);
    }
    //Kullanıcı yanlış veya doğru bir cevaba tıkladığında artık yeni cevap tıklamalarını yok sayar
    public void onClick(View v) {
        // All four cases share one shape. Only the first tap per question is accepted, and the
        // timer is cancelled so a time-out cannot also fire. Then a correct tap is counted and the
        // game advances, or a wrong tap is marked red and handed to highlightCorrectAndAdvance.
        switch(v.getId()) {
            case R.id.ask_A:
                if (!answered){
                    answered =true;
                    questionTimer.cancel();
                    if (correctOption ==1){
                        correctCount++;
                        optionAView.setBackground(getDrawable(R.drawable.ask_answerbar_right));
                        nextQuestion();
                    }else {
                        optionAView.setBackground(getDrawable(R.drawable.ask_answerbar_false));
                        highlightCorrectAndAdvance();
                    }
                }
                break;
            case R.id.ask_B:
                if (!answered){
                    answered =true;
                    questionTimer.cancel();
                    if (correctOption ==2){
                        correctCount++;
                        optionBView.setBackground(getDrawable(R.drawable.ask_answerbar_right));
                        nextQuestion();
                    }else {
                        optionBView.setBackground(getDrawable(R.drawable.ask_answerbar_false));
                        highlightCorrectAndAdvance();
                    }
                }
                break;
            case R.id.ask_C:
                if (!answered){
                    answered =true;
                    questionTimer.cancel();
                    if (correctOption ==3){
                        correctCount++;
                        optionCView.setBackground(getDrawable(R.drawable.ask_answerbar_right));
                        nextQuestion();
                    }else {
                        optionCView.setBackground(getDrawable(R.drawable.ask_answerbar_false));
                        highlightCorrectAndAdvance();
                    }                }
                break;
            case R.id.ask_D:
                if (!answered){
                    answered =true;
                    questionTimer.cancel();
                    if (correctOption ==4){
                        correctCount++;
                        optionDView.setBackground(getDrawable(R.drawable.ask_answerbar_right));
                        nextQuestion();
                    }else {
                        optionDView.setBackground(getDrawable(R.drawable.ask_answerbar_false));
                        highlightCorrectAndAdvance();
                    }
                }
                break;
        }
    }
    //İsteğe göre ödüllendirme puanını belirleyen ve
    // aktiviteden lobiye geçiş sağlayan kod bloğu
    public void finishWithResult(int code){
        // Hides the back control so it cannot be used during the closing delay.
        findViewById(R.id.ask_goback).setVisibility(View.GONE);
        Intent i = new Intent(getApplicationContext(),Lobby.class);
        // Cancelling here keeps the countdown's onFinish from calling this method a second time.
        questionTimer.cancel();
        // Codes 1 (won) and 3 (eliminated) carry the score. Any other code starts Lobby without
        // extras, where resultCode falls back to 1 and rightAnswered to 0.
        if (code==1){
            i.putExtra("resultCode",1);
            i.putExtra("rightAnswered",correctCount);
        }
        if (code ==3){
            i.putExtra("resultCode",3);
            i.putExtra("rightAnswered",correctCount);
        }

        // Starting Lobby after 2700 ms leaves the last answer or toast visible; finish() then
        // closes this round.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(i);
                finish();
            }
        }, 2700);
    }
    //Soruyu gösteren metod. Kaçıncı soruda olduğunu ondan belirleyecek şekilde parametreli yapılmıştır.
    public void showQuestion(int index) {
        if (index==questions.size()){
            Toast.makeText(Game.this,"Kazandın",Toast.LENGTH_SHORT).show();
            finishWithResult(1);
        }
        else {
            try {
                // The image name is appended to a fixed base address; an exception thrown while
                // starting the load only shows a toast, and the question text still appears.
                String url = "https://media.example/assets/img/asks/" + imageUrls.get(index);
                Picasso
                        .with(getApplicationContext())
                        .load(url)
                        .into(questionImage,null);
            }catch (Exception e){
                Toast.makeText(Game.this,"Resim Çekilemedi!",Toast.LENGTH_SHORT).show();
            }
            questionText.setText(questions.get(index));
            optionAView.setText(optionsA.get(index));
            optionBView.setText(optionsB.get(index));
            optionCView.setText(optionsC.get(index));
            optionDView.setText(optionsD.get(index));
            optionAView.setBackground(getDrawable(R.drawable.ask_answerbar));
            optionBView.setBackground(getDrawable(R.drawable.ask_answerbar));
            optionCView.setBackground(getDrawable(R.drawable.ask_answerbar));
            optionDView.setBackground(getDrawable(R.drawable.ask_answerbar));
            optionAView.setVisibility(View.VISIBLE);
            optionBView.setVisibility(View.VISIBLE);
            optionCView.setVisibility(View.VISIBLE);
            optionDView.setVisibility(View.VISIBLE);
            // Integer.valueOf throws NumberFormatException if the key is not a number.
            correctOption = Integer.valueOf(answerKeys.get(index));
            // start() on a cancelled CountDownTimer runs again from the full 40 seconds.
            questionTimer.start();
            // Shows a one-based position; for example, index 0 of 10 questions shows 1/10.
            askNumberText.setText((index+1) +"/"+questions.size());
            // Cleared after the new content is in place, so taps only count for the question now
            // shown.
            answered =false;
            fiftyUsed =false;
        }
    }
    //Şık silerken 'doğru cevabı' silmeyecek kod yapısını sağlayan metod
    public void removeWrongOption () {
        Random random = new Random();
        int index = random.nextInt(removableOptions.size());
        int silinecek = removableOptions.get(index);

        if (silinecek != correctOption){
            System.out.println("Silinen Option: "+ silinecek);
            if (silinecek ==1){optionAView.setVisibility(View.INVISIBLE);
            }else if (silinecek ==2){optionBView.setVisibility(View.INVISIBLE);
            }else if (silinecek ==3){optionCView.setVisibility(View.INVISIBLE);
            }else if (silinecek ==4){optionDView.setVisibility(View.INVISIBLE);
            }

            //Seçeneklerden Kaldırma İşlemi
            try {
                removableOptions.remove(silinecek-1);
            }catch (Exception e){
                removableOptions.remove(silinecek-2);
            }
        }
        else {removeWrongOption();}
    }
    //%50 Jokeri Kullanmak İstiyor Musun Dialogu, her soruda bir kez
    public void joker50Dialog(View v){
        if (!answered && !fiftyUsed){
            if (AppState.jokerFifty > 0) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Game.this);
                Drawable d = getDrawable(R.drawable.market_50icon);
                alert.setIcon(d);
                alert.setTitle(" ");
                alert.setMessage(AppState.jokerFifty+" Adet %50 jokerinden 1 tanesini kullanarak 2 farklı yanlış seçeneği elemek ister misin?");
                alert.setPositiveButton("Kullan", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pre-decrement lowers the local stock first, so the new count is what
                        // gets submitted along with "4".
                        new ScoreSubmitTask().execute(AppState.userId, "4", String.valueOf(--AppState.jokerFifty));
                        fiftyUsed =true;
                        // Two separate draws hide two wrong options, and the pool is then refilled
                        // with 1 to 4 so the next question starts from all four.
                        removeWrongOption();
                        removeWrongOption();
                        removableOptions.clear();
                        removableOptions.add(1);
                        removableOptions.add(2);
                        removableOptions.add(3);
                        removableOptions.add(4);
                    }
                });
                alert.setNegativeButton("İptal", null);
                alert.create().show();
            }
             else {
                 Toast.makeText(Game.this,"Yeterli jokerin yok!",Toast.LENGTH_SHORT).show();
             }
        }
    }
    //PAS Jokeri Dialogu
    public void jokerPasDialog(View v){
        if (questionIndex+1==questions.size() && !answered){
            Toast.makeText(Game.this,"Son soruda kullanamazsın!",Toast.LENGTH_SHORT).show();
        }
        else if (answered){
            return;
        }
        else if (AppState.jokerPas>0){
            AlertDialog.Builder alert = new AlertDialog.Builder(Game.this);
            Drawable d = getDrawable(R.drawable.market_pasicon);
            alert.setIcon(d);
            alert.setTitle(" ");
            alert.setMessage(AppState.jokerPas+" Adet pas jokerinden 1 tanesini kullanarak bir sonraki soruya geçmek ister misin?");
            alert.setPositiveButton("Kullan", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stock is lowered before submitting, as with the 50% joker; the timer is
                    // cancelled so a time-out cannot eliminate during the pass.
                    new ScoreSubmitTask().execute(AppState.userId, "3", String.valueOf(--AppState.jokerPas));
                    questionTimer.cancel();
                    // Called while answered is still false, and pass is refused on the last
                    // question, so here it only marks the correct option. Setting answered
                    // afterwards blocks taps until nextQuestion shows the next question. A passed
                    // question adds nothing to correctCount.
                    highlightCorrectAndAdvance();
                    answered =true; //Sonraki soruya kadar cevap ve ikinci pas sayılmaz
                    nextQuestion();
                }
            });
            alert.setNegativeButton("İptal", null);
            alert.create().show();
        }
        else {
            Toast.makeText(Game.this,"Yeterli jokerin yok!",Toast.LENGTH_SHORT).show();
        }

    }
}
