// Stand-in for the Unity engine's player: the activity that hosts the game, and the message channel to
// Unity's scripts, here one log line (tag "Unity") with what the script would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
