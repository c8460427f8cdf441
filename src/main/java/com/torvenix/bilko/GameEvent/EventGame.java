/*
 * Runs one timed event round on questions passed through the intent as parallel lists.
 * showQuestion fills the four option views for askIndex and restarts a shared 20-second timer,
 * taps record one selection, and the 50% and pass dialogs spend joker counts held in AppState and
 * report the new totals with ScoreSubmitTask. markCorrectOption highlights the answer and may
 * offer an extra life or end the round, nextQuestion advances after a delay, and endGame waits
 * four seconds before opening EndLobby or Lobby. The event's Online node is listened to while the
 * screen exists.
 */
package com.torvenix.bilko.GameEvent;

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

import app.events.EventGameBackClickListener;
import app.events.EventGameCancelDialogListener;
import app.events.EventGameCounterListener;
import app.events.EventGameTimeoutDialogListener;
import app.events.EventGameTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenix.bilko.GamePool.Lobby;
import com.umitcelik.bilbakalimgenelkultur.R;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;
import app.quiz.core.common.AppState;
import app.quiz.core.common.ScoreSubmitTask;

import java.util.ArrayList;
import java.util.Random;

public class EventGame extends AppCompatActivity implements View.OnClickListener {

	public LinearLayout topBar;
	/**
	 * Set to true ten seconds after the extra-life dialog is shown; nothing in this class sets it
	 * back.
	 */
	public Boolean jokerExpired = false;

	public ImageView askImage;
	public TextView askNumberText;
	public TextView modeNameText;
	public TextView askText;

	public TextView optionAText;
	public TextView optionBText;
	public TextView optionCText;
	public TextView optionDText;

	public ProgressBar timerBar;
	public TextView liveText;

	/**
	 * 1 to 4 for options A to D, recorded by the first tap on a question.
	 */
	public int selectedOption;
	public int rightAnswered;
	/**
	 * Zero-based index of the question on screen; nextQuestion pre-increments it.
	 */
	public int askIndex;
	public int counter;

	public String eventUniq;
	public String eventReward;
	public Boolean endFlag;

	public FirebaseDatabase database;
	public Long finishUnix;
	public Long lobbyFinishUnix;
	/**
	 * Option numbers 1 to 4 that removeWrongOption draws from; refilled after each 50% joker.
	 */
	public ArrayList < Integer > remainingOptions = new ArrayList < > ();

	/**
	 * Parallel lists: entry i of each belongs to question i, and answerList holds that question's
	 * correct option number 1 to 4 as text.
	 */
	public ArrayList < String > imageUrls;
	public ArrayList < String > questions;
	public ArrayList < String > optionAList;
	public ArrayList < String > optionBList;
	public ArrayList < String > optionCList;
	public ArrayList < String > optionDList;
	public ArrayList < String > answerList;

	/**
	 * Set by the first tap or by the pass joker; while true, further taps and both dialogs here
	 * are ignored.
	 */
	public boolean answered;
	/**
	 * Becomes true once the extra-life dialog is offered and is reset only in onCreate, so the
	 * offer comes once per round.
	 */
	public boolean continued;
	public boolean fiftyUsed;
	public EventGameCounterListener counterListener = new EventGameCounterListener(this);

	public int correctOption;
	public CountDownTimer questionTimer;

	//Show Question method
	public void showQuestion(int index) {

		// An index equal to the size means every question was shown; with 10 questions, indexes 0
		// to 9 display and 10 ends the round with result 1.
		if (index == questions.size()) {
			Toast.makeText(this, "Yönlendiriliyorsun..", Toast.LENGTH_SHORT).show();
			endGame(1);
		} else {

			// An exception thrown while starting the image load only shows a toast; the rest of
			// the question still displays.
			try {
				String picUrl = "https://media.example/assets/img/asks/" +
						imageUrls.get(index);
				Picasso.with(getApplicationContext())
						.load(picUrl)
						.into(askImage, null);
			} catch (Exception e) {
				Toast.makeText(this, "Resim Çekilemedi!", Toast.LENGTH_SHORT).show();
			}

			askText.setText(questions.get(index));
			optionAText.setText(optionAList.get(index));
			optionBText.setText(optionBList.get(index));
			optionCText.setText(optionCList.get(index));
			optionDText.setText(optionDList.get(index));
			// Backgrounds and visibility are reset because the previous question may have left
			// options selected, highlighted or hidden.
			optionAText.setBackground(getDrawable(R.drawable.ask_answerbar));
			optionBText.setBackground(getDrawable(R.drawable.ask_answerbar));
			optionCText.setBackground(getDrawable(R.drawable.ask_answerbar));
			optionDText.setBackground(getDrawable(R.drawable.ask_answerbar));
			optionAText.setVisibility(View.VISIBLE);
			optionBText.setVisibility(View.VISIBLE);
			optionCText.setVisibility(View.VISIBLE);
			optionDText.setVisibility(View.VISIBLE);
			// Integer.valueOf throws NumberFormatException if the stored answer is not a number.
			this.correctOption = Integer.valueOf(answerList.get(index));
			questionTimer.start();
			// Shows a 1-based position, e.g. index 0 of 10 questions as 1/10.
			askNumberText.setText("" + (index + 1) + "/" + questions.size());
			// Clearing both flags lets taps and the 50% joker work again on the new question.
			answered = false;
			fiftyUsed = false;

		}

	}

	//50Joker Dialog method
	public void joker50Dialog(View v) {

		// Offered once a question, before answering and while at least one joker is held;
		// otherwise the tap does nothing.
		if (!answered && !fiftyUsed) {
			if (AppState.jokerFifty > 0) {

				//Create Dialog
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

				//Set icon
				Drawable drawable = getDrawable(R.drawable.market_50icon);
				alertDialogBuilder.setIcon(drawable);

				//Set text
				alertDialogBuilder.setTitle(" ");
				String joker50Count = new StringBuilder()
						.append(AppState.jokerFifty)
						.append(" Adet %50 jokerinden 1 tanesini kullanarak 2 farklı yanlış seçeneği elemek ister misin?")
						.toString();
				alertDialogBuilder.setMessage(joker50Count);

				//Ok button and it's clicker
				alertDialogBuilder.setPositiveButton("Kullan", new
						DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The count is lowered locally first, and the new total is then
								// sent to ScoreSubmitTask with the user id and "4".
								--AppState.jokerFifty;
								new ScoreSubmitTask().execute(AppState.userId, "4", "" + AppState.jokerFifty);
								fiftyUsed = true;
								// Two calls, each hiding one option that is not correctOption.
								removeWrongOption();
								removeWrongOption();
								// Refilled with 1 to 4 so the next question's use starts from the full set.
								remainingOptions.clear();
								remainingOptions.add(Integer.valueOf(1));
								remainingOptions.add(Integer.valueOf(2));
								remainingOptions.add(Integer.valueOf(3));
								remainingOptions.add(Integer.valueOf(4));
							}
						});

				//Close button and it's clicker
				alertDialogBuilder.setNegativeButton("İptal", null);
				alertDialogBuilder.show();
			}
		}

		return;
	}

	//JokerPas Dialog method
	public void jokerPasDialog(View v) {

		// Refused on the last question, after an answer, or without a pass joker; with 10
		// questions, askIndex 9 is the last.
		if (askIndex + 1 != questions.size() && answered == false && AppState.jokerPas > 0) {

			//Create Dialog
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			//Set Icon
			Drawable drawable = getDrawable(R.drawable.market_pasicon);
			alertDialogBuilder.setIcon(drawable);

			//Set text
			alertDialogBuilder.setTitle(" ");
			String jokerPasCount = new StringBuilder()
					.append(AppState.jokerPas)
					.append(" Adet pas jokerinden 1 tanesini kullanarak bir sonraki soruya geçmek ister misin?")
					.toString();
			alertDialogBuilder.setMessage(jokerPasCount);

			//Ok button and it's clicker
			alertDialogBuilder.setPositiveButton("Kullan", new
					DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							--AppState.jokerPas;
							// The new pass-joker total is sent with "3" as the second argument.
							new ScoreSubmitTask().execute(AppState.userId, "3", "" + AppState.jokerPas);
							questionTimer.cancel();
							questionTimer.cancel();
							// answered is still false here, so on any question but the last,
							// markCorrectOption only highlights. answered is then set so that no
							// answer or second pass counts before nextQuestion moves on after
							// 2.7 seconds.
							markCorrectOption();
							answered = true;
							nextQuestion();

						}
					});

			//Close button and it's clicker
			alertDialogBuilder.setNegativeButton("İptal", null);
			alertDialogBuilder.show();
		} else {
			// After an answer the tap is silent; otherwise a short toast is shown.
			if (answered == false) {
				Toast.makeText(
						this,
						"Son soruda kullanamazsın!",
						Toast.LENGTH_SHORT
				).show();
			}
		}

		return;
	}

	//Go Back method
	@Override
	public void onBackPressed() {
		//Create Dialog
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		//Set icon
		Drawable drawable = getDrawable(R.drawable.backdialog_homeicon);
		alertDialogBuilder.setIcon(drawable);

		//Set text
		alertDialogBuilder.setTitle(" ");
		alertDialogBuilder.setMessage("Çıkmak istediğine emin misin? \n\nÇıkarsan eğer eleneceksin.");

		//Ok button and it's clicker
		alertDialogBuilder.setPositiveButton("Çık", new
				DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Result 3 is not 1, so endGame sends the player to Lobby.
						endGame(3);
					}
				});

		//Close button and it's clicker
		alertDialogBuilder.setNegativeButton("İptal", null);
		alertDialogBuilder.show();

		return;
	}

	//Create method
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//Recall onCreate method
		super.onCreate(savedInstanceState);

		//Import layout
		setContentView(R.layout.activity_eventgame);

		FirebaseApp.initializeApp(this);
		database = FirebaseDatabase.getInstance();

		//Get data from intent
		Intent getIntent = getIntent();
		// All seven lists are indexed together by showQuestion, so each must hold at least as many
		// entries as askList.
		imageUrls = getIntent.getStringArrayListExtra("imgList");
		questions = getIntent.getStringArrayListExtra("askList");
		optionAList = getIntent.getStringArrayListExtra("aList");
		optionBList = getIntent.getStringArrayListExtra("bList");
		optionCList = getIntent.getStringArrayListExtra("cList");
		optionDList = getIntent.getStringArrayListExtra("dList");
		answerList = getIntent.getStringArrayListExtra("answerList");
		eventUniq = getIntent.getStringExtra("eventUniq");
		eventReward = getIntent.getStringExtra("eventReward");
		// Both times are epoch seconds sent as text; Long.valueOf throws NumberFormatException if
		// either is missing.
		finishUnix = Long.valueOf(getIntent.getStringExtra("finishUnix"));
		lobbyFinishUnix = Long.valueOf(getIntent.getStringExtra("lobbyfinishUnix"));

		//Get element from layout
		topBar = findViewById(R.id.ask_topbar);
		askImage = findViewById(R.id.ask_img);
		askNumberText = findViewById(R.id.ask_asknumber);
		modeNameText = findViewById(R.id.ask_modename);
		askText = findViewById(R.id.ask_asktext);
		optionAText = findViewById(R.id.ask_A);
		optionBText = findViewById(R.id.ask_B);
		optionCText = findViewById(R.id.ask_C);
		optionDText = findViewById(R.id.ask_D);
		timerBar = findViewById(R.id.ask_timer);
		liveText = findViewById(R.id.event_game_live);

		//Set elements values and listeners
		optionAText.setOnClickListener(this);
		optionBText.setOnClickListener(this);
		optionCText.setOnClickListener(this);
		optionDText.setOnClickListener(this);

		//Create boolean
		continued = false;

		//Exit button and listener
		findViewById(R.id.ask_goback).setOnClickListener(new EventGameBackClickListener(this));

		//Correct and incorrect answer variables
		askIndex = 0;
		rightAnswered = 0;

		//Reset options and create timer
		remainingOptions.clear();
		remainingOptions.add(Integer.valueOf(1));
		remainingOptions.add(Integer.valueOf(2));
		remainingOptions.add(Integer.valueOf(3));
		remainingOptions.add(Integer.valueOf(4));

		// One 20000 ms timer with 1000 ms ticks serves every question; it must exist before the
		// first showQuestion call, which starts it.
		questionTimer = new EventGameTimer(this,
				20000,
				1000
		);

		//Show the first question and menu
		showQuestion(askIndex);

		//Listen to the event's online data
		endFlag = false;

		// Detached in onDestroy with the same path and listener instance.
		database.getReference()
				.child("Online")
				.child("" + eventUniq + "")
				.addValueEventListener(counterListener);

	}

	// Once the screen is gone, its question timer stops and the live count is no longer listened to.
	@Override
	public void onDestroy() {
		super.onDestroy();
		questionTimer.cancel();
		database.getReference().child("Online").child("" + eventUniq + "").removeEventListener(counterListener);
	}

	/**
	 * Marks the correct option's view; a correctOption outside 1 to 4 marks nothing.
	 */
	public void markCorrectOption() {
		switch (correctOption) {
			case 1:
				optionAText.setBackground(getDrawable(R.drawable.ask_answerbar_right));
				break;
			case 2:
				optionBText.setBackground(getDrawable(R.drawable.ask_answerbar_right));
				break;
			case 3:
				optionCText.setBackground(getDrawable(R.drawable.ask_answerbar_right));
				break;
			case 4:
				optionDText.setBackground(getDrawable(R.drawable.ask_answerbar_right));
				break;
		}
		// With answered set and questions left, waits three seconds, then offers an extra life if
		// none was offered yet and one is held, else ends with result 2; on the last question it
		// ends with result 2 at once, and otherwise nothing more happens.
		if (answered == true && askIndex + 1 != questions.size()) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (continued == false && AppState.jokerCan > 0) {
						// Set before the dialog is built so the offer cannot repeat this round.
						continued = true;

						//Create Dialog
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EventGame.this);

						//Set icon
						Drawable drawable = getDrawable(R.drawable.market_canicon);
						alertDialogBuilder.setIcon(drawable);

						//Set text
						alertDialogBuilder.setTitle(" ");
						String canCount = new StringBuilder()
								.append(AppState.jokerCan)
								.append(" Adet can jokerinden 1 tanesini kullanarak devam etmek ister misin ? \n\n"
										+ "10 Saniye içinde kullanmazsan eğer eleneceksin.")
								.toString();
						alertDialogBuilder.setMessage(canCount);

						//Ok button and it's clicker
						alertDialogBuilder.setPositiveButton("Kullan", new
								EventGameTimeoutDialogListener(EventGame.this));

						//Close button and it's clicker
						alertDialogBuilder.setNegativeButton("Çık",
								new EventGameCancelDialogListener(EventGame.this));
						// Not cancelable, so only its two buttons close it.
						alertDialogBuilder.setCancelable(false);
						alertDialogBuilder.show();

						// After ten seconds only jokerExpired changes; the dialog stays open.
						new Handler().postDelayed(new Runnable() {
							public void run() {
								jokerExpired = true;
							}
						}, 10000L);
					} else {
						endGame(2);
					}

				}
			}, 3000L);
		} else if (askIndex + 1 == questions.size()) {
			endGame(2);
		}

	}

	public void nextQuestion() {
		// The 2.7-second delay keeps the marked answer on screen; the pre-increment moves askIndex
		// before showQuestion reads it, so after the last question it reaches the size and ends
		// the round.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				showQuestion(++askIndex);

			}
		}, 2700L);
	}

	public void endGame(int resultCode) {
		// The on-screen back button is hidden for the four-second wait before leaving.
		findViewById(R.id.ask_goback).setVisibility(View.GONE);
		questionTimer.cancel();
		Intent startActivity;
		// Only result 1 reached before finishUnix leads to EndLobby; results 2 and 3, or a finish
		// after that time, lead to Lobby.
		if (resultCode == 1 && (System.currentTimeMillis() / 1000) < finishUnix) {
			startActivity = new Intent(getApplicationContext(), EndLobby.class);
			// Remaining lobby wait in seconds as text, since EndLobby parses kalanUnix;
			// lobbyFinishUnix 1000 with now at 940 sends "60".
			startActivity.putExtra(
					"kalanUnix",
					"" + (lobbyFinishUnix - (System.currentTimeMillis() / 1000))
			);
			startActivity.putExtra("eventUniq", eventUniq);
			startActivity.putExtra("eventReward", eventReward);
		} else {
			startActivity = new Intent(getApplicationContext(), Lobby.class);
			// Lobby receives resultCode 3 whatever resultCode this method was given.
			startActivity.putExtra("resultCode", 3);
			startActivity.putExtra("rightAnswered", rightAnswered);
		}
		Intent launch = startActivity;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				EventGame.this.startActivity(launch);
				finish();
			}
		}, 4000L);
	}

	/**
	 * Draws a random entry of remainingOptions; drawing correctOption makes the method call itself
	 * to draw again, and any other draw hides that option and removes a list entry.
	 */
	public void removeWrongOption() {
		int random = remainingOptions.get(new Random().nextInt(remainingOptions.size()))
				.intValue();
		if (random != correctOption) {
			System.out.println("Silinen Option: " + random);
			switch (random) {
				case 1:
					optionAText.setVisibility(View.INVISIBLE);
					break;
				case 2:
					optionBText.setVisibility(View.INVISIBLE);
					break;
				case 3:
					optionCText.setVisibility(View.INVISIBLE);
					break;
				case 4:
					optionDText.setVisibility(View.INVISIBLE);
					break;
			}
			try {
				// remove(int) works by position: on the full list 1 to 4, option 3 removes index
				// 2; if the position is past the end, the caught exception leads to position
				// random - 2.
				remainingOptions.remove(random - 1);
				return;
			} catch (Exception e) {
				remainingOptions.remove(random - 2);
				return;
			}
		}
		removeWrongOption();
	}

	/**
	 * Only the first tap on a question counts: it records selectedOption, sets answered and marks
	 * that option as selected, without scoring it here.
	 */
	public void onClick(View v) {
		TextView textView;
		switch (v.getId()) {
			case R.id.ask_A:
				if (!answered) {
					selectedOption = 1;
					answered = true;
					textView = optionAText;
					break;
				} else {
					return;
				}
			case R.id.ask_B:
				if (!answered) {
					selectedOption = 2;
					answered = true;
					textView = optionBText;
					break;
				} else {
					return;
				}
			case R.id.ask_C:
				if (!answered) {
					selectedOption = 3;
					answered = true;
					textView = optionCText;
					break;
				} else {
					return;
				}
			case R.id.ask_D:
				if (!answered) {
					selectedOption = 4;
					answered = true;
					textView = optionDText;
					break;
				} else {
					return;
				}
			default:
				return;
		}
		// Reached only from the four option cases, each of which assigns textView.
		textView.setBackground(getDrawable(R.drawable.ask_answerbar_select));
	}
}
