package com.tj.union;

import static org.junit.Assert.*;

import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ActivityCase {

    private static final String TOM = "name = tom\u0001uid = 42\u0001ext = e1";

    private static void signsIn(String name, String uid, String ext) {
        SsjjFNSDK.account = new SsjjFNUser();
        SsjjFNSDK.account.name = name;
        SsjjFNSDK.account.uid = uid;
        SsjjFNSDK.account.ext = ext;
    }

    @Test
    public void loginSendsTheAccountToTheNamedObject() {
        signsIn("tom", "42", "e1");
        activity.setAndroidCallbackUnityObjectName("Player");
        activity.login();
        assertTrue(logged(UnityPlayer.TAG).endsWith("Player\tLoginComplete\t" + TOM + "\n"));
    }

    @Test
    public void loginErrorAndCancel() {
        SsjjFNSDK.loginError = "bad password";
        activity.login();
        assertEquals("bad password", sent("LoginError"));
        SsjjFNSDK.loginError = null;
        activity.login();
        assertEquals("登录取消", sent("LoginCancel"));
    }

    @Test
    public void logoutToastsOnlyInDebug() {
        activity.logout();
        assertEquals("注销成功", sent("LoginOutSuccess"));
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.setDebug("true");
        activity.logout();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchUserThroughThePlatformsSwitch() {
        SsjjFNSDK.supported.add(SsjjFNTag.FUNC_switchUser);
        signsIn("tom", "42", "e1");
        assertTrue(activity.hasSwitchUserApi());
        activity.switchUser();
        assertEquals(TOM, sent("LoginComplete"));
        assertNull(sent("LoginOutSuccess"));
    }

    @Test
    public void switchUserLogsOutThenInWithoutASwitch() {
        assertFalse(activity.hasSwitchUserApi());
        activity.switchUser();
        assertNull(sent("LoginOutSuccess"));
        SsjjFNSDK.supported.add(SsjjFNTag.FUNC_logout);
        signsIn("tom", "42", "e1");
        assertTrue(activity.hasSwitchUserApi());
        activity.switchUser();
        assertEquals("注销成功", sent("LoginOutSuccess"));
        assertEquals(TOM, sent("LoginComplete"));
        assertFalse(activity.isSwitching);
    }

    @Test
    public void supportedFunctionsListedInOrder() {
        SsjjFNSDK.supported.add(SsjjFNTag.FUNC_logout);
        SsjjFNSDK.supported.add(SsjjFNTag.FUNC_switchUser);
        activity.initSupportFuncCallBackUnity();
        assertEquals(("hideFloatBar|false|logout|true|showBBS|false|showFloatBar|false|showGameCenter|false"
                + "|showPlatformExitDialog|false|showUserCenter|false|switchUser|true").replace('|', '\u0001'),
                sent("FnSdkInitSupprotFunction"));
        assertTrue(activity.isSurportFunc("logout"));
    }

    @Test
    public void payIsUnpaidUntilThePlatformIsPaid() {
        signsIn("tom", "42", "e1");
        activity.login();
        activity.pay("gem", "60 gems", "6", "1", "10", "p1", "gem", "s1", "tom", "r1", "3", "cb1");
        assertNull(sent("FnSdkPaySuccess"));
        SsjjFNSDK.paid = true;
        activity.pay("gem", "60 gems", "6", "1", "10", "p1", "gem", "s1", "tom", "r1", "3", "cb2");
        assertEquals("cb2", sent("FnSdkPaySuccess"));
        activity.payNew("99", "gem", "60 gems", "6", "1", "10", "p1", "gem", "s1", "tom", "r1", "3", "cb3");
        assertEquals("cb3", sent("FnSdkPaySuccess"));
        assertTrue(logged(SsjjFNSDK.TAG).contains("pay[42, p1, 6, cb1]\npay[42, p1, 6, cb2]\npay[99, p1, 6, cb3]\n"));
    }

    @Test
    public void checkIsSupportPay() {
        answer(1, "");
        activity.checkIsSupportPay();
        assertEquals("true", sent("OnCheckIsSupportPay"));
        answer(2, "");
        activity.checkIsSupportPay();
        assertEquals("false", sent("OnCheckIsSupportPay"));
        assertEquals("4399SenselessIsSupportPay", asked.get(0));
    }
}
