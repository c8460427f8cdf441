/*
 * Shows the waiting screen before an event starts: it reads the event's id, reward, question count
 * and times from the intent, shows the joker counts held in AppState, counts down waitingTime
 * seconds and listens to the event's Online node. A loading dialog is shown and StartLobbyLoadTask
 * is started with this activity, after the seven question lists have been created empty. Back
 * lowers the event's start count and closes the screen, and onDestroy detaches the listener.
 */
package com.torvenix.bilko.GameEvent;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.events.StartLobbyBackClickListener;
import app.events.StartLobbyCounterListener;
import app.events.StartLobbyLoadTask;
import app.events.StartLobbyTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.ServerValue;
import com.umitcelik.bilbakalimgenelkultur.R;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import app.quiz.game.common.AdBannerHelper;
import app.quiz.core.common.AppState;

import java.util.ArrayList;
import java.util.Locale;

public class StartLobby extends AppCompatActivity {
	public Long startUnix;
	/**
	 * Seconds until the countdown ends.
	 */
	public Long waitingTime;
	public Boolean ready;
	public String uniqId;
	public String reward;
	public int askCount;
	public int counter;
	public Dialog loadingDialog;
	public ImageView cancelButton;
	public TextView liveText;
	public TextView timerText;
	public TextView pasJokerText;
	public TextView fiftyJokerText;
	public TextView canJokerText;
	public CountDownTimer countDownTimer;
	public StartLobbyCounterListener counterListener = new StartLobbyCounterListener(this);
	public FirebaseDatabase database;
	/**
	 * Created empty in onCreate before the load task starts, so they are not null by then.
	 */
	public ArrayList < String > optionAList;
	public ArrayList < String > optionBList;
	public ArrayList < String > optionCList;
	public ArrayList < String > optionDList;
	public ArrayList < String > answerList;
	public ArrayList < String > imageList;
	public ArrayList < String > askList;

	/**
	 * Formats MM:SS with hours dropped: 59000 ms shows 00:59, and 3600000 ms gives 3600 % 3600 =
	 * 0, so 00:00.
	 */
	public static void setTimerText(
			StartLobby startLobby,
			Long millisUntilFinished
	) {
		int minutes = (int) (millisUntilFinished / 1000L % 3600L) / 60;
		int seconds = (int) (millisUntilFinished / 1000L) % 60;
		String timeleft = String.format(
				Locale.getDefault(),
				"%02d:%02d",
				minutes,
				seconds
		);
		startLobby.timerText.setText(timeleft);
	}

	//Go Back method
	@Override
	public void onBackPressed() {
		// Takes one off Online/<uniqId>/start before the screen closes.
		database.getReference()
				.child("Online")
				.child("" + uniqId + "")
				.child("start")
				.setValue(ServerValue.increment(-1));

		finish();
		// Cancelling keeps the countdown from ticking after finish is called.
		countDownTimer.cancel();

		return;
	}

	//Create method
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//Recall onCreate method
		super.onCreate(savedInstanceState);

		//Import layout
		setContentView(R.layout.activity_start_lobby);

		FirebaseApp.initializeApp(this);
		database = FirebaseDatabase.getInstance();

		//Convert elements from layout
		pasJokerText = findViewById(R.id.event_startlobby_pasjoker);
		fiftyJokerText = findViewById(R.id.event_startlobby_50joker);
		canJokerText = findViewById(R.id.event_startlobby_canjoker);

		//Set joker counts
		pasJokerText.setText(
				AppState.jokerPas + ""
		);

		fiftyJokerText.setText(
				AppState.jokerFifty + ""
		);

		canJokerText.setText(
				AppState.jokerCan + ""
		);

		//Other elements
		liveText = findViewById(R.id.event_startlobby_live);
		timerText = findViewById(R.id.event_startlobby_timer);
		cancelButton = findViewById(R.id.event_startlobby_cancel);
		cancelButton.setOnClickListener(new StartLobbyBackClickListener(this));

		//Create answer option ArrayLists
		optionAList = new ArrayList < > ();
		optionBList = new ArrayList < > ();
		optionCList = new ArrayList < > ();
		optionDList = new ArrayList < > ();
		answerList = new ArrayList < > ();
		imageList = new ArrayList < > ();
		askList = new ArrayList < > ();

		//Get data from intent
		Intent getJoin = getIntent();
		uniqId = getJoin.getStringExtra("uniqId");
		reward = getJoin.getStringExtra("reward");
		// askcount, startUnix and waitingTime arrive as text; Integer.valueOf and Long.valueOf
		// throw NumberFormatException if one is missing or not numeric.
		askCount = Integer.valueOf(getJoin.getStringExtra("askcount"));
		startUnix = Long.valueOf(getJoin.getStringExtra("startUnix"));
		// The countdown below runs waitingTime * 1000 ms with one tick a second, so "45" gives
		// 45000 ms.
		waitingTime = Long.valueOf(getJoin.getStringExtra("waitingTime"));

		//Create boolean(s)
		ready = false;

		// Detached in onDestroy with the same path and listener instance.
		database.getReference()
				.child("Online")
				.child("" + uniqId + "")
				.addValueEventListener(counterListener);

		//Loading banner
		AdBannerHelper.loadBanner(
				this,
				(LinearLayout) findViewById(R.id.adView)
		);

		//Start timer counter
		countDownTimer = new StartLobbyTimer(this,
				waitingTime * 1000,
				1000
		).start();

		//Start loading dialog
		DisplayMetrics metrics = new DisplayMetrics();
		// Fills metrics from the default display before they are passed to createLoadingDialog.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		loadingDialog = AppState.createLoadingDialog(
				this,
				metrics
		);
		// The dialog is already showing when the load task starts.
		loadingDialog.show();

		//Start loading data
		new StartLobbyLoadTask(this).execute();
	}

	// The live count is no longer listened to once the screen is gone.
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Needs the same path and listener instance as onCreate for the removal to match.
		database.getReference().child("Online").child("" + uniqId + "").removeEventListener(counterListener);
	}
}
