// Stand-in for the FN platform SDK's entry point (com.lanvelor.fnsdk.core.SsjjFNSDK).
// The platform's sign-in, billing and screens are not rebuilt. What the platform answers is set
// in the public static fields below by whoever plays the platform (a test or the example);
// billing answers unpaid unless `paid` is set. Screens, analytics and lifecycle calls write one
// logcat line each (tag "SsjjFNSDK") with their arguments.
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class SsjjFNSDK {

    public static final String TAG = "SsjjFNSDK";

    /** The platform's answer to invoke() of SsjjFNSDK and SsjjFNSpecial. */
    public interface Platform {
        void answer(String funcName, SsjjFNParams params, SsjjFNListener listener);
    }

    public static String initError;      // init fails with this message when set
    public static SsjjFNUser account;    // the account the player signs in with; none: the player closes the login
    public static String loginError;     // login fails with this message when set
    public static boolean paid;          // billing: unpaid unless set
    public static Set<String> supported = new HashSet<String>();
    public static Platform platform;

    private static SsjjFNSDK instance;
    private SsjjFNUserListener userListener;
    private String oauthData;

    public static SsjjFNSDK getInstance() {
        if (instance == null) {
            instance = new SsjjFNSDK();
        }
        return instance;
    }

    static void log(String call, Object... args) {
        Log.i(TAG, call + Arrays.toString(args));
    }

    static void answer(String funcName, SsjjFNParams params, SsjjFNListener listener) {
        log("invoke", funcName);
        if (platform != null) {
            platform.answer(funcName, params, listener);
        } else if (listener != null) {
            listener.onCallback(-1, funcName + " not supported", new SsjjFNParams());
        }
    }

    public void init(Activity activity, SsjjFNInitListener listener) {
        if (initError == null) {
            listener.onSucceed();
        } else {
            listener.onFailed(initError);
        }
    }

    public void setUserListener(SsjjFNUserListener listener) {
        userListener = listener;
    }

    public void login(Activity activity) {
        if (loginError != null) {
            userListener.onLoginFailed(loginError);
        } else if (account == null) {
            userListener.onLoginCancel();
        } else {
            userListener.onLoginSucceed(account);
        }
    }

    public void switchUser(Activity activity) {
        if (account == null) {
            userListener.onLoginCancel();
        } else {
            userListener.onSwitchUser(account);
        }
    }

    public void logout(Activity activity) {
        userListener.onLogout();
    }

    public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
        log("pay", product.uid, product.productId, product.price, product.callbackInfo);
        if (paid) {
            listener.onSucceed();
        } else {
            listener.onFailed("unpaid");
        }
    }

    public boolean isSurportFunc(String funcName) {
        return supported.contains(funcName);
    }

    public void invoke(Activity activity, String funcName, SsjjFNParams params, SsjjFNListener listener) {
        answer(funcName, params, listener);
    }

    public void exit(SsjjFNExitListener listener) {
        log("exit");
        listener.onCompleted();
    }

    public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
        log("showPlatformExitDialog");
        listener.onExit();
    }

    public void setOauthData(Activity activity, String data) {
        oauthData = data;
        log("setOauthData", oauthData);
    }

    public void showBBS(Activity activity) { log("showBBS"); }

    public void showGameCenter(Activity activity) { log("showGameCenter"); }

    public void showFloatBar(Activity activity) { log("showFloatBar"); }

    public void hideFloatBar(Activity activity) { log("hideFloatBar"); }

    public void logLoginFinish(String uid) { log("logLoginFinish", uid); }

    public void logSelectServer(String roleLevel, String userName, String serverId) {
        log("logSelectServer", roleLevel, userName, serverId);
    }

    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        log("logCreateRole", roleId, roleName, serverId, serverName);
    }

    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        log("logEnterGame", roleId, roleName, roleLevel, serverId, serverName);
    }

    public void logRoleLevel(String roleLevel, String serverId) { log("logRoleLevel", roleLevel, serverId); }

    public void onNewIntent(Intent intent) { log("onNewIntent", intent); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode);
    }

    public void onStart() { log("onStart"); }

    public void onResume() { log("onResume"); }

    public void onStop() { log("onStop"); }

    public void onRestart() { log("onRestart"); }

    public void onPause() { log("onPause"); }

    public void onDestroy() { log("onDestroy"); }
}
