/*
 * Sends named app events to Facebook. init turns on SDK debug output and app-event logging and
 * stores the activity; logEvent then builds a logger on that activity for each event, so init must
 * come first.
 */
package com.zallaria.sagisdk;

import android.app.Activity;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

public class FaceBookManager {
    private static FaceBookManager mInstance = null;
    private static final String TAG = "facebook";
    private static Activity mainActivity;


    public static FaceBookManager getInstance() {
        if (mInstance == null)
            mInstance = new FaceBookManager();
        return mInstance;
    }

    public static void onTrackSimpleEventClick(final String eventName) {
        getInstance().logEvent(eventName);
    }

    public void init(Activity act)
    {
        Log.d(TAG, "init");
        mainActivity = act;

        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

    }

    public void logEvent(String eventName)
    {
        // A new logger on every call; before init, mainActivity is still null.
        AppEventsLogger logger = AppEventsLogger.newLogger(mainActivity);
        logger.logEvent(eventName);

    }


}
