/*
 * A rewarded ad load callback that holds the main activity. It overrides no callback methods, so
 * loads use the base class behaviour.
 */
package app.quiz.core;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.torvenix.bilko.MainActivity;

public class RewardedLoadCallback extends RewardedAdLoadCallback {

    public final MainActivity activity;

    public RewardedLoadCallback(MainActivity activity) {
        this.activity = activity;
    }
}
