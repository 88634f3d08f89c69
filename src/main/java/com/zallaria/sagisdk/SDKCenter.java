/*
 * Static facade Unity calls. Init posts to the UI thread and sets up the ad, AppsFlyer, Facebook
 * and GameAnalytics managers in that order on Unity's current activity. The remaining methods
 * forward to AdManager.
 */
package com.zallaria.sagisdk;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class SDKCenter {
    public static void Init()
    {
        // Posted rather than run inline, so Init returns before any manager is set up.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                Log.d("SDKCenter", "gogogo!");
                AdManager.getInstance().init(UnityPlayer.currentActivity);
                AppsFlyerManager.getInstance().init(UnityPlayer.currentActivity);
                FaceBookManager.getInstance().init(UnityPlayer.currentActivity);
                GameAnalyticsManager.getInstance().init();
            }
        });
    }

    /**
     * False until the preloads started by Init have finished.
     */
    public static boolean IsVideoReady(String adString)
    {
        return AdManager.IsVideoReady(adString);
    }

    /**
     * Needs Init's posted work to have run first, since AdManager reads the stored activity on the
     * calling thread.
     */
    public static void PlayAdVideo(String adString)
    {
        AdManager.PlayAdVideo(adString);
    }
    public static void  ReLoadVideo(String adString) {
        AdManager.ReLoadVideo(adString);
    }
    public static boolean IsInterstitialVideoReady() {
        return AdManager.IsInterstitialVideoReady();
    }
    public static void PlayInterstitialAdVideo() {
        AdManager.PlayInterstitialAdVideo();
    }
    public static void ReLoadInterstitialVideo() {
        AdManager.ReLoadInterstitialVideo();
    }

}
