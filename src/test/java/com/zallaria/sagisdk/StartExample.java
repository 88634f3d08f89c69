package com.zallaria.sagisdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does Unity's part under Robolectric and calls the plug-in as a game would, printing
 * the log. It asserts nothing; run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        unityStarts();
        SDKCenter.Init();
        idle();
        for (String ad : new String[] {"double_ad", "attribute_ad"}) {
            Log.i("Game", "IsVideoReady(" + ad + ") = " + SDKCenter.IsVideoReady(ad));
            SDKCenter.PlayAdVideo(ad);
            idle();
        }
        SDKCenter.ReLoadVideo("double_ad");
        idle();
        Log.i("Game", "IsInterstitialVideoReady() = " + SDKCenter.IsInterstitialVideoReady());
        SDKCenter.PlayInterstitialAdVideo();
        idle();
        SDKCenter.ReLoadInterstitialVideo();
        idle();
        FaceBookManager.onTrackSimpleEventClick("level_complete");
        idle();
        GameAnalyticsManager.onTrackSimpleEventClick("level:complete", 3);
        idle();
    }

    /**
     * Unity's part: the game's activity, and what the app's manifest and facebook-core's init
     * provider do at an app's start. AppsFlyer's debug log shows it starting.
     */
    static void unityStarts() {
        AppsFlyerLib.getInstance().setDebugLog(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        FacebookSdk.setApplicationId("1234567890");
        FacebookSdk.setClientToken("placeholder-client-token");
        FacebookSdk.sdkInitialize(activity);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
