/*
 * Load callback for the Game's rewarded ad; both the failure and the success callbacks return
 * without changing any Game state.
 */
package app.game.listeners;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.torvenix.bilko.GamePool.Game;

public class GameAdListener extends RewardedAdLoadCallback {

    public final Game game;

    public GameAdListener(Game game) {
        this.game = game;
    }

    @Override
    public void onRewardedAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedAdLoaded() {
    }
}
