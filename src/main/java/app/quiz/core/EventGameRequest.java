/*
 * A Volley string request for the event game info. It carries no form fields.
 */
package app.quiz.core;

import com.torvenix.bilko.MainActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class EventGameRequest extends StringRequest {

    public final MainActivity.EventGameTask eventGame;

    public EventGameRequest(MainActivity.EventGameTask eventGame, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.eventGame = eventGame;
    }

    @Override
    public Map<String, String> getParams() {
        // A new empty map is returned on each call, so the body is empty. The reply goes to the
        // listeners given to the constructor.
        return new HashMap<>();
    }
}
