/*
 * Shows the waiting screen after an event's questions: it counts down the seconds passed in the
 * intent, listens to the event's Online node, and on back lowers the event's end count before
 * closing. The timer, cancel button and live-count listener are helper objects given this
 * activity, and the listener is detached in onDestroy.
 */
package com.torvenix.bilko.GameEvent;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.events.EndLobbyBackClickListener;
import app.events.EndLobbyCounterListener;
import app.events.EndLobbyTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.ServerValue;
import com.umitcelik.bilbakalimgenelkultur.R;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import app.quiz.game.common.AdBannerHelper;

import java.util.Locale;

public class EndLobby extends AppCompatActivity {
	public Long remainingUnix;
	public Boolean finished;
	public String eventReward;
	public String eventUniq;
	public int counter;
	public ImageView cancelButton;
	public TextView timerText;
	public TextView liveText;
	public FirebaseDatabase database;
	public CountDownTimer countDownTimer;
	public EndLobbyCounterListener counterListener = new EndLobbyCounterListener(this);

	/**
	 * Formats a remaining time as MM:SS with hours dropped: 3725000 ms is 3725 s, 3725 % 3600 =
	 * 125 and 125 / 60 = 2 minutes, 3725 % 60 = 5 seconds, so 02:05 shows.
	 */
	public static void setTimerText(
			EndLobby endLobby,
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
		endLobby.timerText.setText(timeleft);
	}

	//Go back method
	@Override
	public void onBackPressed() {
		// Takes one off Online/<eventUniq>/end before the screen closes.
		database.getReference()
				.child("Online")
				.child("" + eventUniq + "")
				.child("end")
				.setValue(ServerValue.increment(-1));

		finish();
		// Cancelling stops the countdown from ticking after the screen has been asked to finish.
		countDownTimer.cancel();

		return;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		//Recall onCreate method
		super.onCreate(savedInstanceState);

		//Import Layout
		setContentView(R.layout.activity_end_lobby);

		FirebaseApp.initializeApp(this);
		database = FirebaseDatabase.getInstance();

		//Convert elements
		liveText = findViewById(R.id.event_startlobby_live);
		timerText = findViewById(R.id.event_startlobby_timer);
		cancelButton = findViewById(R.id.event_startlobby_cancel);
		cancelButton.setOnClickListener(new EndLobbyBackClickListener(this));

		//Get data from EventGame
		Intent getIntent = getIntent();
		eventUniq = getIntent.getStringExtra("eventUniq");
		eventReward = getIntent.getStringExtra("eventReward");
		// kalanUnix is a count of seconds as text, later multiplied by 1000 for the countdown, so
		// "90" runs a 90000 ms timer with 1000 ms ticks; Long.valueOf throws NumberFormatException
		// if the extra is missing or not numeric.
		remainingUnix = Long.valueOf(getIntent.getStringExtra("kalanUnix"));

		//Create finish flag
		finished = false;

		//Listen to the event's online data
		database.getReference()
				.child("Online")
				.child("" + eventUniq + "")
				.addValueEventListener(counterListener);

		//Loading banner
		AdBannerHelper.loadBanner(
				this,
				(LinearLayout) findViewById(R.id.adView)
		);

		//Start timer counter
		countDownTimer = new EndLobbyTimer(this,
				remainingUnix * 1000,
				1000
		);
		countDownTimer.start();
	}

	// The live count is no longer listened to once the screen is gone.
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The same path and the same listener instance as in onCreate are needed for the removal
		// to match.
		database.getReference().child("Online").child("" + eventUniq + "").removeEventListener(counterListener);
	}
}
