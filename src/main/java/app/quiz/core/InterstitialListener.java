/*
 * When the interstitial ad closes, starts the activity's pendingIntent if one is set. It then
 * loads a new ad so one is ready for the next showing.
 */
package app.quiz.core;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.torvenix.bilko.MainActivity;

public class InterstitialListener extends AdListener {

    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (activity.pendingIntent != null) activity.startActivity(activity.pendingIntent);
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
