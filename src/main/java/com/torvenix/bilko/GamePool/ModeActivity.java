/*
 * Lets the user pick a game mode, fetches questions for it and opens Game with them. Categories
 * start loading through CategoriesLoadTask as soon as the screen opens. Mixed and random modes
 * request questions immediately. Lesson mode first shows a category dialog whose listeners take
 * over from there. The question request runs HttpRequest off the UI thread and splits the returned
 * JSON array into one string list per field for the Game intent.
 */
package com.torvenix.bilko.GamePool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.umitcelik.bilbakalimgenelkultur.R;

import app.game.listeners.CategoriesLoadTask;
import app.game.listeners.CategoryConfirmListener;
import app.game.listeners.DialogDismissListener;
import app.game.listeners.ModeSpinnerListener;
import app.quiz.core.common.AppState;
import app.quiz.core.common.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
Oyun modunun seçildiği ekran: 1 karışık, 2 rastgele, 3 ders (kategori seçilerek)
 */
public class ModeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The category dialog lists these names after a placeholder at position 0, so spinner
     * positions are one greater than positions in this list.
     */
    public ArrayList<String> categoryNames = new ArrayList<>();
    public ArrayList<Integer> categoryCodes = new ArrayList<>();
    /**
     * categoryCode is sent with every request, modes 1 and 2 included. There it holds its default
     * 0 or the last category chosen.
     */
    public int categoryCode;
    public int modeCode;
    /**
     * Created once in onCreate and reused for every question request.
     */
    public Dialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);
        findViewById(R.id.mode_mixed).setOnClickListener(this);
        findViewById(R.id.mode_random).setOnClickListener(this);
        findViewById(R.id.mode_lesson).setOnClickListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        loadingDialog = AppState.createLoadingDialog(this, displayMetrics);

        // Loading is asynchronous, so the lesson dialog can open before categoryNames has any
        // entries.
        new CategoriesLoadTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        // The lesson case returns early: no loading dialog is shown and nothing is requested until
        // the category dialog acts.
        switch (v.getId()) {
            case R.id.mode_mixed:
                modeCode = 1;
                break;
            case R.id.mode_random:
                modeCode = 2;
                break;
            case R.id.mode_lesson:
                modeCode = 3;
                showCategoryDialog();
                return;
        }
        // Only modes 1 and 2 reach this point. The dialog stays up until onPostExecute dismisses
        // it.
        loadingDialog.show();
        loadQuestions();
    }

    public void showCategoryDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.category_dialog, viewGroup, false);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(dialogView).create();

        ArrayList<String> items = new ArrayList<>();
        // The placeholder is not a category and has no code.
        items.add("Ders Seçiniz");
        items.addAll(categoryNames);
        MaterialSpinner spinner = dialogView.findViewById(R.id.category_spinner);
        spinner.setItems(items);
        spinner.setOnItemSelectedListener(new ModeSpinnerListener(this));

        // The confirm and close listeners receive the dialog so they can dismiss it.
        dialogView.findViewById(R.id.category_confirm).setOnClickListener(new CategoryConfirmListener(this, spinner, alertDialog));
        dialogView.findViewById(R.id.category_close).setOnClickListener(new DialogDismissListener(this, alertDialog));
        alertDialog.show();
    }

    public void loadQuestions() {
        // modeCode and categoryCode are read when doInBackground runs, not when loadQuestions is
        // called.
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... params) {
                HashMap<String, String> values = new HashMap<>();
                values.put("mode", modeCode + "");
                values.put("category", categoryCode + "");
                try {
                    HttpRequest req = new HttpRequest("https://quiz-api.example/api/" + "mainAsks.php");
                    req.setMethod(HttpRequest.HttpMethod.POST);
                    req.setParams(values);
                    return req.send();
                } catch (Exception e) {
                    // Errors come back as text instead of being thrown, so onPostExecute still
                    // runs with the message as its result.
                    return e.getMessage();
                }
            }

            @Override
            public void onPostExecute(String result) {
                loadingDialog.dismiss();
                // keys and extras are parallel arrays: the k-th JSON field fills the k-th extra,
                // so each question's "ask" goes into askList. All seven lists get one entry per
                // question in the same order, so index i in each list belongs to question i.
                String[] keys = {"img", "ask", "a", "b", "c", "d", "answer"};
                String[] extras = {"imgList", "askList", "aList", "bList", "cList", "dList", "answerList"};
                Intent intent = new Intent(getApplicationContext(), Game.class);
                intent.putExtra("modeCode", modeCode);
                try {
                    // A reply that is not a JSON array, or any question missing one of the keys,
                    // ends with a toast and Game is not opened.
                    JSONArray questions = new JSONArray(result);
                    for (int k = 0; k < keys.length; k++) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < questions.length(); i++) {
                            JSONObject question = questions.getJSONObject(i);
                            list.add(question.getString(keys[k]));
                        }
                        intent.putStringArrayListExtra(extras[k], list);
                    }
                } catch (JSONException e) {
                    Toast.makeText(ModeActivity.this, "Sorular çekilemedi, tekrar deneyin..", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This screen is not finished, so leaving Game comes back to mode selection.
                startActivity(intent);
            }
        }.execute();
    }

    /**
     * Takes a View so it can act as a click handler; it only closes the screen.
     */
    public void GoBack(View view) {
        finish();
    }
}
