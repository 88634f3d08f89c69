// Stand-in for Google Mobile Ads (an ad service, not rebuilt). A load answers later on the main
// thread: an ad for a non-empty ad unit id, else a LoadAdError. A show plays the ad to the end; an
// ad shown before fails to show again.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                loadCallback.onAdFailedToLoad(new LoadAdError("no ad unit id given: " + adUnitId));
            else
                loadCallback.onAdLoaded(new InterstitialAd());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback shownTo = callback;
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            main.post(() -> shownTo.onAdFailedToShowFullScreenContent(new AdError("the ad has already been shown")));
            return;
        }
        shown = true;
        main.post(shownTo::onAdShowedFullScreenContent);
        main.post(shownTo::onAdDismissedFullScreenContent);
    }
}
