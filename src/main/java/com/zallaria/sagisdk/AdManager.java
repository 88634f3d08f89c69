/*
 * Loads and shows AdMob rewarded and interstitial ads for a Unity game and reports each show's
 * outcome to the Unity object SDKManager through UnitySendMessage. Static methods are the
 * Unity-facing entry points: those that load or show post their work to the stored activity's UI
 * thread and then act on the singleton, while the readiness checks answer at once from cached
 * state. init must run first, since it stores the activity that the posting methods and every load
 * and show use. Rewarded ads are cached per key in rewardedAds, and isRewardedAdLoading blocks
 * duplicate loads. The single interstitial lives in mInterstitialAd, and dismissed ads are cleared
 * and reloaded.
 */
package com.zallaria.sagisdk;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static final String TAG = "UM.AdManager";

    /**
     * Created lazily by getInstance; the static entry points all go through it.
     */
    private static AdManager mInstance = null;

    /**
     * Unit IDs handed to the load calls: DOUBLE_AD for key double_ad, ATTRIBUTE_AD for
     * attribute_ad, PASS_LEVEL_AD for the interstitial.
     */
    private static final String DOUBLE_AD =  "YOUR_DOUBLE_AD_UNIT_ID";
    private static final String ATTRIBUTE_AD =  "YOUR_ATTRIBUTE_AD_UNIT_ID";

    private static final String PASS_LEVEL_AD = "YOUR_PASS_LEVEL_AD_UNIT_ID";

    /**
     * Keys Unity passes as adString; they index both maps, and getUnitIdByKey turns them into unit
     * IDs.
     */
    private static final String DOUBLE_AD_STRING = "double_ad";
    private static final String ATTRIBUTE_AD_STRING =  "attribute_ad";


    /**
     * A null or missing value means no ad is ready for that key. Load callbacks write it while
     * IsVideoReady reads it without a thread hop, so access goes through a synchronized wrapper.
     */
    private Map<String, RewardedAd> rewardedAds = Collections.synchronizedMap(new HashMap<String, RewardedAd>());
    /**
     * A missing or false entry means no load is in flight for the key. It is set true after
     * RewardedAd.load is issued and back to false in either load callback.
     */
    public HashMap<String, Boolean> isRewardedAdLoading = new HashMap<String, Boolean>();
    /**
     * Volatile, so an ad stored by a load callback is visible to checkInterstitialVideoReady on
     * whatever thread Unity calls it from.
     */
    private volatile InterstitialAd mInterstitialAd;


    private static Activity mainActivity;

    /**
     * One flag for all keys: cleared when a rewarded show starts, set by the reward listener and
     * read on dismissal to pick the message sent to Unity.
     */
    private boolean rewardEarned = false;
    /**
     * Synchronized, so first calls that race still create only one instance.
     */
    public static synchronized AdManager getInstance() {
        if (mInstance == null)
            mInstance = new AdManager();
        return mInstance;
    }

    /**
     * Returns before the ad appears; the outcome reaches Unity later as GainVideoAward or
     * FailShowVideo.
     */
    public static void PlayAdVideo(final String adString)
    {
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                getInstance().startShowVideo(adString);
            }
        });

    }

    public static void PlayInterstitialAdVideo() {
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                getInstance().startShowInterstitialVideo();
            }
        });
    }
    /**
     * Not posted to the UI thread; it reports only whether an ad for the key is cached right now.
     */
    public static boolean IsVideoReady(String adString)
    {
        return getInstance().checkVideoReadyByAdString(adString);
    }

    public static boolean IsInterstitialVideoReady() {
        return getInstance().checkInterstitialVideoReady();
    }
    /**
     * Ignored if a load for that key is already in flight, because of the guard in
     * createAndLoadRewardedAd.
     */
    public static void ReLoadVideo(final String adString) {
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                getInstance().createAndLoadRewardedAd(adString);
            }
        });
    }
    public static void ReLoadInterstitialVideo()
    {
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                getInstance().createAndLoadInterstitialAd();
            }
        });
    }

    /**
     * The activity is stored before anything else because every load reads it. onCreate runs right
     * after initialize is called, without waiting for the completion listener.
     */
    public void init(Activity act)
    {
        Log.d(TAG, "init");
        mainActivity = act;
        MobileAds.initialize(act, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "MobileAds.initialize Complete");
            }
        });
        onCreate();
    }
    /**
     * Preloads both rewarded keys and the interstitial, so ads can be ready before Unity first
     * asks.
     */
    private void onCreate()
    {
        createAndLoadRewardedAd(DOUBLE_AD_STRING);
        createAndLoadRewardedAd(ATTRIBUTE_AD_STRING);
        createAndLoadInterstitialAd();
    }

    /**
     * A failed load leaves mInterstitialAd null and schedules no retry. The next load comes from
     * ReLoadInterstitialVideo or from a later dismissal or show failure.
     */
    public void createAndLoadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mainActivity,PASS_LEVEL_AD,
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dismissal and show failure both send GainVideoAward, so Unity's
                                // flow goes on the same way in either case.
                                UnityPlayer.UnitySendMessage("SDKManager","GainVideoAward","");
                                // Cleared before reloading, so checkInterstitialVideoReady returns
                                // false until a new ad arrives.
                                mInterstitialAd = null;
                                createAndLoadInterstitialAd();
                                Log.d("TAG", "The InterstitialAd was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                UnityPlayer.UnitySendMessage("SDKManager","GainVideoAward","");
                                mInterstitialAd = null;
                                createAndLoadInterstitialAd();
                                Log.d("TAG", "The InterstitialAd failed to show.");

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The InterstitialAd was shown.");
                            }
                        });
                        Log.i(TAG, "createAndLoadInterstitialAd  success......");
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, "createAndLoadInterstitialAd  fail......");
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * With no interstitial loaded, it sends GainVideoAward right away and starts no load.
     */
    public void startShowInterstitialVideo() {
        if (mInterstitialAd != null) {
            Log.d(TAG, "startShowInterstitialVideo......");
            mInterstitialAd.show(mainActivity);
        } else
        {
            UnityPlayer.UnitySendMessage("SDKManager","GainVideoAward","");
        }
    }

    public void createAndLoadRewardedAd(final String adString)
    {
        // The null check comes first because comparing a missing Boolean to true would unbox null
        // and throw.
        if (isRewardedAdLoading.get(adString) != null && isRewardedAdLoading.get(adString) == true)
            return;
        // Null for any key other than the two known strings.
        final String adUnitId = getUnitIdByKey(adString);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                Log.d(TAG,"createAndLoadRewardedAd success" + adString + "   "+ adUnitId);
                // Replaces any ad already cached for this key.
                setAdInstanceByAdString(adString,ad);
                getInstance().isRewardedAdLoading.put(adString,false);
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.d(TAG,"createAndLoadRewardedAd fail  "+ adString + "   "+ adError.toString());
                // On failure the cache for the key is left as it was, and no retry is scheduled
                // here.
                getInstance().isRewardedAdLoading.put(adString,false);
            }
        };
        Log.d(TAG, "Begin load AD...  " + adString);
        RewardedAd.load(mainActivity,adUnitId, new AdRequest.Builder().build(), adLoadCallback);
        isRewardedAdLoading.put(adString,true);
    }
    /**
     * Clears rewardEarned, attaches callbacks that decide what Unity is told, then shows. With
     * nothing cached, it reports failure at once and starts a load.
     */
    public void startShowVideo(final String adString) {
        RewardedAd rewardedAd = rewardedAds.get(adString);
        // Reset before each show, so a reward from an earlier show can't turn this one into
        // GainVideoAward.
        rewardEarned = false;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d(TAG, "onAdShowedFullScreenContent");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d(TAG, "onAdFailedToShowFullScreenContent");
                    // After a show failure the key is cleared but, unlike after a dismissal, not
                    // reloaded.
                    resetAdByAdString(adString);
                    UnityPlayer.UnitySendMessage("SDKManager","FailShowVideo","");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d(TAG, "onAdDismissedFullScreenContent");
                    resetAdByAdString(adString);
                    //只有显示后点击关闭，才会回调，所以需要维护下一个广告实例
                    createAndLoadRewardedAd(adString);
                    // Example: closing before the reward listener fires leaves rewardEarned false
                    // and sends FailShowVideo; closing after it fires sends GainVideoAward.
                    if(!rewardEarned)
                    {
                        UnityPlayer.UnitySendMessage("SDKManager","FailShowVideo","");
                    }
                    else {
                        UnityPlayer.UnitySendMessage("SDKManager","GainVideoAward","");
                    }
                }
            });
            OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    rewardEarned = true;
                    Log.d(TAG, "sdk.gainVideoAward()");
                }
            };
            rewardedAd.show(mainActivity, rewardListener);
        } else {
            Log.d(TAG, "The rewarded ad wasn't loaded yet.");
            // The load starts before the failure is reported, so a later IsVideoReady can turn
            // true.
            createAndLoadRewardedAd(adString);
            UnityPlayer.UnitySendMessage("SDKManager","FailShowVideo","");
        }
    }


    /**
     * Unknown keys fall through the switch and yield null; a null adString makes the switch throw.
     */
    public String getUnitIdByKey(String adString)
    {
        String adUnitId = null;
        switch (adString)
        {
            case DOUBLE_AD_STRING:
                adUnitId = DOUBLE_AD;
                break;
            case ATTRIBUTE_AD_STRING:
                adUnitId = ATTRIBUTE_AD;
                break;
        }
        return adUnitId;
    }

    public void setAdInstanceByAdString(String adString, RewardedAd ad) {
        rewardedAds.put(adString,ad);
        Log.d(TAG,"createAdByAdString ..."+ adString);
    }


    /**
     * Stores null instead of removing the key; checkVideoReadyByAdString treats both the same.
     */
    public void resetAdByAdString(String adString) {
        rewardedAds.put(adString,null);
    }


    public boolean checkVideoReadyByAdString(String adString)
    {
        return rewardedAds.get(adString) != null;
    }

    public boolean checkInterstitialVideoReady()
    {
        return mInterstitialAd != null;
    }


}
