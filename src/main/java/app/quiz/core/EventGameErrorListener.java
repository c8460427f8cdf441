/*
 * Reports a failed event game info request with a short toast on the main screen. No dialog or
 * state is touched.
 */
package app.quiz.core;

import android.widget.Toast;

import com.torvenix.bilko.MainActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class EventGameErrorListener implements Response.ErrorListener {

    public final MainActivity.EventGameTask eventGame;

    public EventGameErrorListener(MainActivity.EventGameTask eventGame) {
        this.eventGame = eventGame;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(eventGame.mainActivity, "Müsabaka bilgisi alınamadı.", Toast.LENGTH_SHORT).show();
    }
}
