// Stand-in for the ad service's rewarded ad: loaded just after loadAd on the main looper; shown, it reports opened, the reward, closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        // Always loads on the next main-looper turn and never reports a failed load; the real ad
        // is fetched over the network and may fail.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (callback != null) {
                    callback.onRewardedAdLoaded();
                }
            }
        });
    }

    // Shows a loaded ad, used up by it; does nothing when none is loaded.
    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUserEarnedReward(new RewardItem() {
                });
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdClosed();
            }
        });
    }
}
