// Stand-in for the ad service's reward: carries nothing.
package com.google.android.gms.ads.rewarded;

/**
 * Has no getAmount or getType, unlike the real RewardItem.
 */
public interface RewardItem {
}
