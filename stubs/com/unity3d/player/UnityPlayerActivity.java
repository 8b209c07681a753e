// Stand-in for the Unity engine's launcher activity (com.unity3d.player.UnityPlayerActivity).
// The engine itself is not rebuilt: this plain Activity only makes itself UnityPlayer.currentActivity.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
