package com.zallaria.sagisdk;

import static com.zallaria.sagisdk.StartExample.idle;
import static com.zallaria.sagisdk.SDKCenterTest.logs;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Alone in its class, so that surefire runs it in a JVM of its own: AppsFlyer starts, and logs
 * it, only once in a JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKCenterInitTest {
    @Test
    public void initSetsUpEverySdkAndLoadsEveryAd() {
        StartExample.unityStarts();
        SDKCenter.Init();
        idle();
        assertTrue(SDKCenter.IsVideoReady("double_ad"));
        assertTrue(SDKCenter.IsVideoReady("attribute_ad"));
        assertTrue(SDKCenter.IsInterstitialVideoReady());
        assertTrue(logs("AppsFlyer_6.13.0").stream().anyMatch(m -> m.startsWith("[General] Starting AppsFlyer")));
        assertTrue(FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS));
        assertTrue(logs("GameAnalytics").contains("Initialized with game key YOUR_GAMEANALYTICS_GAME_KEY"));
    }
}
