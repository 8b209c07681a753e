// Stand-in for the Unity engine's UnityPlayer (com.unity3d.player.UnityPlayer).
// UnitySendMessage writes each message to logcat under the tag "UnitySendMessage" as
// "object<TAB>method<TAB>param", where tests (ShadowLog) and the example read it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static final String TAG = "UnitySendMessage";

    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String param) {
        // Unlike Unity, which calls the method on the named GameObject, this only logs.
        Log.i(TAG, object + "\t" + method + "\t" + param);
    }
}
