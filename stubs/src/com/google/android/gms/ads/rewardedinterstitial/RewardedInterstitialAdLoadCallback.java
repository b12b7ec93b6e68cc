// Stand-in for Google Mobile Ads: told when a rewarded ad has loaded.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public abstract void onAdLoaded(RewardedInterstitialAd ad);

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
