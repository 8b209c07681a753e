/*
 * Forwards callbacks to Unity through UnitySendMessage, always aimed at one game object. Its name
 * defaults to "GameStarter" and can be changed with Init, which affects every later Callback on
 * the shared instance.
 */
package com.tj.union;

import com.unity3d.player.UnityPlayer;

public class UnityCallBack {

    private static UnityCallBack mAndroidCallbackUnity = null;
    private String mGameObjectName;

    public UnityCallBack() {
        // 默认为GameStarter, unity可通过Init设置名字
        mGameObjectName = "GameStarter";
    }

    /**
     * Lazily creates the shared instance the first time it is asked for.
     */
    public static UnityCallBack getInstance() {
        if (null == mAndroidCallbackUnity) {
            mAndroidCallbackUnity = new UnityCallBack();
        }
        return mAndroidCallbackUnity;
    }

    public void Init(String gameObjectName) {
        mGameObjectName = gameObjectName;
    }

    public void Callback(String funcName, String param) {
        UnityPlayer.UnitySendMessage(mGameObjectName, funcName, param);
    }
}
