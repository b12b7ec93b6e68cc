// Stand-in for Google Mobile Ads: a rewarded full-screen ad; loading always fills, and showing
// tells "showed", then grants the reward, then "dismissed", on the main looper.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String unitId, AdRequest request, RewardedInterstitialAdLoadCallback loaded) {
        new Handler(Looper.getMainLooper()).post(() -> loaded.onAdLoaded(new RewardedInterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewarded) {
        final FullScreenContentCallback c = callback;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(c::onAdShowedFullScreenContent);
        main.post(() -> rewarded.onUserEarnedReward(new RewardItem()));
        main.post(c::onAdDismissedFullScreenContent);
    }
}
