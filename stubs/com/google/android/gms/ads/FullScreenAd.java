// Stand-in for Google Mobile Ads (an ad service, not rebuilt): what the interstitial and the
// rewarded ad share. A load answers later on the main thread: an ad for a non-empty ad unit id,
// else a LoadAdError. A show plays the ad to a viewer who watches it to the end, each callback
// later on the main thread; an ad shown before fails to show again.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected static <T> void answerLoad(final String adUnitId, final Supplier<T> ad,
                                         final Consumer<T> onLoaded, final Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty())
                onFailed.accept(new LoadAdError("no ad unit id given: " + adUnitId));
            else
                onLoaded.accept(ad.get());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Plays the ad; reward, if any, runs before the dismiss. */
    protected void play(Runnable reward) {
        final FullScreenContentCallback shownTo = callback;
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            main.post(() -> shownTo.onAdFailedToShowFullScreenContent(new AdError("the ad has already been shown")));
            return;
        }
        shown = true;
        main.post(shownTo::onAdShowedFullScreenContent);
        if (reward != null)
            main.post(reward);
        main.post(shownTo::onAdDismissedFullScreenContent);
    }
}
