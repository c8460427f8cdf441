package app.quiz.core;

import com.torvenix.bilko.MainActivity;

import d.a.b.p;
import d.a.b.v.h_2;

import java.util.HashMap;
import java.util.Map;

public class EventGameRequest extends h_2 {

    public final MainActivity.EventGameTask eventGame;

    public EventGameRequest(MainActivity.EventGameTask eventGame, int method, String url, p.b_2 responseListener, p.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.eventGame = eventGame;
    }

    @Override
    public Map<String, String> o() {
        return new HashMap<>();
    }
}
