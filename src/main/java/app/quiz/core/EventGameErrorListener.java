package app.quiz.core;

import android.widget.Toast;

import com.torvenix.bilko.MainActivity;

import d.a.b.p;
import d.a.b.t;

public class EventGameErrorListener implements p.a_2 {

    public final MainActivity.EventGameTask eventGame;

    public EventGameErrorListener(MainActivity.EventGameTask eventGame) {
        this.eventGame = eventGame;
    }

    @Override
    public void a(t error) {
        Toast.makeText(eventGame.mainActivity, "Müsabaka bilgisi alınamadı.", Toast.LENGTH_SHORT).show();
    }
}
