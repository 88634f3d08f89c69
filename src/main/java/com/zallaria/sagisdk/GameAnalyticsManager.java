/*
 * Sets up GameAnalytics with verbose logging and its game and secret keys; the static method then
 * sends design events that carry a numeric value.
 */
package com.zallaria.sagisdk;

import com.gameanalytics.sdk.GameAnalytics;

public class GameAnalyticsManager {
    private static GameAnalyticsManager mInstance = null;
    private static final String TAG = "GameAnalytics";

    public static GameAnalyticsManager getInstance() {
        if (mInstance == null)
            mInstance = new GameAnalyticsManager();
        return mInstance;
    }
    public static void onTrackSimpleEventClick(final String eventId, final int value) {
        GameAnalytics.addDesignEvent(eventId,value);
    }


    public void init()
    {
        // Logging is switched on before initialize, so its output covers start-up.
        GameAnalytics.setEnabledInfoLog(true);
        GameAnalytics.setEnabledVerboseLog(true);
        GameAnalytics.initialize("YOUR_GAMEANALYTICS_GAME_KEY", "YOUR_GAMEANALYTICS_SECRET_KEY");
    }
}
