// Stand-in for Unity's com.unity3d.player.UnityPlayer: Unity is the engine that hosts this plug-in
// and is not rebuilt. It holds the game's activity and writes each message to the log.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
