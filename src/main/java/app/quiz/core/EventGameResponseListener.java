/*
 * Parses the event game reply and passes its start time, start date, question count, unique id and
 * reward to MainActivity.showEventDialog.
 */
package app.quiz.core;

import android.widget.Toast;

import com.torvenix.bilko.MainActivity;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EventGameResponseListener implements Response.Listener<String> {

    public final MainActivity.EventGameTask eventGame;

    public EventGameResponseListener(MainActivity.EventGameTask eventGame) {
        this.eventGame = eventGame;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // All five keys must be present. A missing key, or a startUnix or reward that cannot
            // be read as a number, throws JSONException and shows the same toast as a network
            // failure.
            eventGame.mainActivity.showEventDialog(object.getLong("startUnix"), object.getString("startDate"),
                    object.getString("askCount"), object.getString("uniqId"), object.getInt("reward"));
        } catch (JSONException e) {
            Toast.makeText(eventGame.mainActivity, "Müsabaka bilgisi alınamadı.", Toast.LENGTH_SHORT).show();
        }
    }
}
