// Replacement for the GameAnalytics SDK, which no registry here serves. It does the SDK's local
// work: initialize keeps the keys, design events added after it are queued and logged. Its
// collector server can't be had, so nothing is sent.
package com.gameanalytics.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GameAnalytics {
    private static final String TAG = "GameAnalytics";
    private static boolean infoLog;
    private static boolean verboseLog;
    private static String gameKey;
    private static String secretKey;
    private static final List<String> queue = new ArrayList<>();

    public static void setEnabledInfoLog(boolean enabled) {
        infoLog = enabled;
    }

    public static void setEnabledVerboseLog(boolean enabled) {
        verboseLog = enabled;
    }

    public static void initialize(String gameKey, String secretKey) {
        GameAnalytics.gameKey = gameKey;
        GameAnalytics.secretKey = secretKey;
        if (infoLog)
            Log.i(TAG, "Initialized with game key " + gameKey);
    }

    public static void addDesignEvent(String eventId, double value) {
        if (gameKey == null || secretKey == null || eventId == null || eventId.isEmpty()) {
            Log.w(TAG, "Design event refused: " + (gameKey == null ? "not initialized" : "empty event id"));
            return;
        }
        String event = "{\"category\":\"design\",\"event_id\":\"" + eventId + "\",\"value\":" + value + "}";
        queue.add(event);
        if (infoLog)
            Log.i(TAG, "Design event queued: " + eventId + " (" + queue.size() + " in queue)");
        if (verboseLog)
            Log.v(TAG, "Event: " + event);
    }
}
