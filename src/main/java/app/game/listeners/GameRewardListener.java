/*
 * Show callback that lets play continue only when the reward was earned: onUserEarnedReward sets
 * game.rewardClaimed and onRewardedAdClosed reads it later, so the earn callback must come first.
 */
package app.game.listeners;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.torvenix.bilko.GamePool.Game;

public class GameRewardListener extends RewardedAdCallback {

    public final Game game;

    public GameRewardListener(Game game) {
        this.game = game;
    }

    @Override
    public void onRewardedAdClosed() {
        // When the reward was earned, adWatched is marked and play moves on; a close without the
        // reward ends the game with code 3.
        if (game.rewardClaimed) {
            game.adWatched = true;
            game.nextQuestion();
        } else {
            game.finishWithResult(3);
        }
    }

    @Override
    public void onRewardedAdFailedToShow(int i) {
    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        game.rewardClaimed = true;
    }
}
