package app.game.listeners;

import com.torvenix.bilko.GamePool.Game;

public class GameRewardListener extends d.e.b.a.a.s.c_2 {

    public final Game game;

    public GameRewardListener(Game game) {
        this.game = game;
    }

    @Override
    public void a() {
        if (game.rewardClaimed) {
            game.adWatched = true;
            game.nextQuestion();
        } else {
            game.finishWithResult(3);
        }
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d(d.e.b.a.a.s.a_2 reward) {
        game.rewardClaimed = true;
    }
}
