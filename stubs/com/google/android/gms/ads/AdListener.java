// Stand-in for the ad service's interstitial listener: told when the ad is closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
