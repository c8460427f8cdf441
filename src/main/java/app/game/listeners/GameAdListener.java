package app.game.listeners;

import com.torvenix.bilko.GamePool.Game;

public class GameAdListener extends d.e.b.a.a.s.d_2 {

    public final Game game;

    public GameAdListener(Game game) {
        this.game = game;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void b() {
    }
}
