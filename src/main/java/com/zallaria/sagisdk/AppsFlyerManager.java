/*
 * Starts AppsFlyer tracking: init with the dev key, then start, both bound to the given activity.
 */
package com.zallaria.sagisdk;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;

public class AppsFlyerManager {

    private static AppsFlyerManager mInstance = null;
    private static final String TAG = "AppsFlyer";
    private static Activity mainActivity;

    public static AppsFlyerManager getInstance() {
        if (mInstance == null)
            mInstance = new AppsFlyerManager();
        return mInstance;
    }
    public void init(Activity act)
    {
        Log.d(TAG, "init");
        mainActivity = act;
        final String devKey="YOUR_APPSFLYER_DEV_KEY";
        // The null listener means no conversion data is delivered back to this code.
        AppsFlyerLib.getInstance().init(devKey,null,act);
        AppsFlyerLib.getInstance().start(act);
    }

}
