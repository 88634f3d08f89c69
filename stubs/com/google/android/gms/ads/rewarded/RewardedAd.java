// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a rewarded ad, loaded and played as
// FullScreenAd says, its reward earned before the dismiss.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        answerLoad(adUnitId, RewardedAd::new, loadCallback::onAdLoaded, loadCallback::onAdFailedToLoad);
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        play(() -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
