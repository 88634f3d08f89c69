/*
 * Drives SDKCenter as a game would under Robolectric and checks its ad and analytics calls by
 * reading back what reaches the Android log. Before each test, setUp clears AdManager's singleton
 * and runs Unity's start and SDKCenter.Init(), leaving the main looper undrained. Ad loads and
 * shows therefore answer only when idle() runs. The checks read log lines: the Unity tag for
 * messages sent to the game, UM.AdManager for load attempts, and the analytics tags for events.
 * OwnAd replaces a slot's ad to act out a viewer closing early or a failed show.
 */
package com.zallaria.sagisdk;

import static com.zallaria.sagisdk.StartExample.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SDKCenterTest {
    /**
     * UnityPlayer logs gameObject.method(message), so these are SDKManager's GainVideoAward and
     * FailShowVideo messages, each sent with an empty message.
     */
    private static final String GAIN = "SDKManager.GainVideoAward()";
    private static final String FAIL = "SDKManager.FailShowVideo()";

    /** Unity's part, as in StartExample, then SDKCenter.Init(); the main looper has not run yet. */
    @Before
    public void setUp() throws Exception {
        // AdManager outlives a test in the sandbox: each test starts from a new one.
        Field instance = AdManager.class.getDeclaredField("mInstance");
        // setAccessible lets the private field be written, and set(null, null) clears it because a
        // static field takes no instance.
        instance.setAccessible(true);
        instance.set(null, null);
        StartExample.unityStarts();
        SDKCenter.Init();
    }

    @Test
    public void rewardedVideoSendsTheAwardOnceAndLoadsAgain() {
        // Draining here lets Init's loads answer, so double_ad holds an ad before it is played.
        idle();
        SDKCenter.PlayAdVideo("double_ad");
        idle();
        assertEquals(List.of(GAIN), logs("Unity"));
        assertTrue(SDKCenter.IsVideoReady("double_ad"));

        // An unknown key sends FAIL at once, with no idle needed.
        SDKCenter.PlayAdVideo("no_such_ad");
        assertEquals(List.of(GAIN, FAIL), logs("Unity"));
    }

    @Test
    public void interstitialSendsTheAwardAndLoadsTheNext() {
        idle();
        SDKCenter.PlayInterstitialAdVideo();
        idle();
        assertEquals(List.of(GAIN), logs("Unity"));
        assertTrue(SDKCenter.IsInterstitialVideoReady());
    }

    @Test
    public void facebookEventIsCreated() {
        idle();
        FaceBookManager.onTrackSimpleEventClick("level_complete");
        assertTrue(logs("FacebookSDK.AppEvents").stream()
                .anyMatch(m -> m.startsWith("Created app event '{\"_eventName\":\"level_complete\"")));
    }

    @Test
    public void gameAnalyticsDesignEventIsQueued() {
        idle();
        GameAnalyticsManager.onTrackSimpleEventClick("level:complete", 3);
        assertTrue(logs("GameAnalytics")
                .contains("Event: {\"category\":\"design\",\"event_id\":\"level:complete\",\"value\":3.0}"));
    }

    @Test
    public void aKeyLoadsOneAtATimeAndAFailedLoadLeavesItNotReady() {
        // Init's load for double_ad has not answered yet, so this call begins no second load and
        // the count stays 1.
        SDKCenter.ReLoadVideo("double_ad"); // Init's load is still running
        assertEquals(1, adManagerLogs("Begin load AD...  double_ad"));
        idle();
        // Once the first load has answered, a reload begins again, giving a count of 2.
        SDKCenter.ReLoadVideo("double_ad");
        assertEquals(2, adManagerLogs("Begin load AD...  double_ad"));

        SDKCenter.ReLoadVideo("no_such_ad");
        idle();
        assertFalse(SDKCenter.IsVideoReady("no_such_ad"));
        // After a failed load the key can be loaded again, so the count reaches 2.
        SDKCenter.ReLoadVideo("no_such_ad");
        assertEquals(2, adManagerLogs("Begin load AD...  no_such_ad"));
    }

    @Test
    public void aRewardedAdClosedEarlyOrFailingToShowSendsFailShowVideo() {
        idle();
        SDKCenter.PlayAdVideo("double_ad");
        idle();
        // OwnAd(false) dismisses without calling the reward listener, which counts as closing
        // early.
        AdManager.getInstance().setAdInstanceByAdString("double_ad", new OwnAd(false));
        SDKCenter.PlayAdVideo("double_ad");
        AdManager.getInstance().setAdInstanceByAdString("attribute_ad", new OwnAd(true));
        SDKCenter.PlayAdVideo("attribute_ad");
        assertEquals(List.of(GAIN, FAIL, FAIL), logs("Unity"));
        // No idle has run, so no new load for attribute_ad has answered and the slot reads not
        // ready.
        assertFalse(SDKCenter.IsVideoReady("attribute_ad"));
    }

    @Test
    public void anEmptySlotIsPlayedAsAFailureAndLoaded() {
        // Playing the empty interstitial slot still sends GAIN. The count of 2 is Init's load plus
        // the one started here.
        SDKCenter.PlayInterstitialAdVideo(); // Init's load has not answered yet
        SDKCenter.ReLoadInterstitialVideo();
        idle();
        assertEquals(List.of(GAIN), logs("Unity"));
        assertEquals(2, adManagerLogs("createAndLoadInterstitialAd  success......"));

        // Nulling the slot makes the play send FAIL; a load still refills it by the next idle.
        AdManager.getInstance().setAdInstanceByAdString("double_ad", null);
        SDKCenter.PlayAdVideo("double_ad");
        idle();
        assertEquals(List.of(GAIN, FAIL), logs("Unity"));
        assertTrue(SDKCenter.IsVideoReady("double_ad"));
        AdManager.getInstance().setAdInstanceByAdString("attribute_ad", null);
        SDKCenter.ReLoadVideo("attribute_ad");
        idle();
        assertTrue(SDKCenter.IsVideoReady("attribute_ad"));
    }

    /** A viewer who closes the ad before its reward, or an ad that fails to show. */
    private static class OwnAd extends RewardedAd {
        /**
         * Picks which of the two callback paths show takes.
         */
        private final boolean failsToShow;
        private FullScreenContentCallback callback;

        OwnAd(boolean failsToShow) {
            this.failsToShow = failsToShow;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            if (failsToShow) {
                // Callbacks run directly rather than posted to the looper, so their result is in
                // the log before any idle.
                callback.onAdFailedToShowFullScreenContent(new AdError("test"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    /**
     * Returns the tag's messages in logged order; SDKCenterInitTest uses it too.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Counts exact matches only, so a message with extra text is not counted.
     */
    private static long adManagerLogs(String message) {
        return logs("UM.AdManager").stream().filter(message::equals).count();
    }
}
