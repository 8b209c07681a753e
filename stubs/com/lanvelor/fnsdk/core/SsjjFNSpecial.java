// Stand-in for the FN SDK's special (4399) API (com.lanvelor.fnsdk.core.SsjjFNSpecial):
// each call goes to the same answer hook as SsjjFNSDK.invoke, SsjjFNSDK.platform.
package com.lanvelor.fnsdk.core;

import android.app.Activity;

public class SsjjFNSpecial {

    private static SsjjFNSpecial instance;

    public static SsjjFNSpecial getInstance() {
        if (instance == null) {
            instance = new SsjjFNSpecial();
        }
        return instance;
    }

    public void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
        SsjjFNSDK.answer(funcName, params, listener);
    }
}
