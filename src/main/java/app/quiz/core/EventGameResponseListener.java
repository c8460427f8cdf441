package app.quiz.core;

import android.widget.Toast;

import com.torvenix.bilko.MainActivity;

import d.a.b.p;

import org.json.JSONException;
import org.json.JSONObject;

public class EventGameResponseListener implements p.b_2 {

    public final MainActivity.EventGameTask eventGame;

    public EventGameResponseListener(MainActivity.EventGameTask eventGame) {
        this.eventGame = eventGame;
    }

    @Override
    public void a(Object response) {
        try {
            JSONObject object = new JSONObject((String) response);
            eventGame.mainActivity.showEventDialog(object.getLong("startUnix"), object.getString("startDate"),
                    object.getString("askCount"), object.getString("uniqId"), object.getInt("reward"));
        } catch (JSONException e) {
            Toast.makeText(eventGame.mainActivity, "Müsabaka bilgisi alınamadı.", Toast.LENGTH_SHORT).show();
        }
    }
}
