/*
 * Writes AppState.credit and AppState.jokerCan into the main screen's text views when the task
 * finishes on the UI thread.
 */
package app.quiz.core;

import android.os.AsyncTask;

import com.torvenix.bilko.MainActivity;

import app.quiz.core.common.AppState;

public class StartupTask extends AsyncTask<Void, Void, Void> {

    public final MainActivity activity;

    public StartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void... params) {
        // The background step does no work, so the values shown are whatever AppState already
        // holds.
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        activity.creditText.setText(AppState.credit + "");
        activity.heartText.setText(AppState.jokerCan + "");
    }
}
