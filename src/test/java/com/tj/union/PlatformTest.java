/*
 * Checks the activity's platform-facing calls: exit and release, update checks, screens and
 * analytics, assistant screens, channel information, the senseless-account bind lookup and
 * SpecialApi4399's invoke wrappers. Calls made through invoke are checked by the function names
 * and params recorded in asked and given. Plain calls are checked through the stub's log lines,
 * each holding the call name with its arguments in brackets.
 */
package com.tj.union;

import static org.junit.Assert.*;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.share.FNShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class PlatformTest extends ActivityCase {

    @Test
    public void releaseSDKAndExitAppFinishes() {
        activity.releaseSDKAndExitApp();
        // The platform exit must be logged, and FNShare's release must be the last line under its
        // tag.
        assertTrue(logged(SsjjFNSDK.TAG).contains("exit[]") && logged(FNShare.TAG).endsWith("release\n"));
        assertTrue(activity.isFinishing());
        // The activity must also finish, and the shadow must record a kill of the current process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void checkUpdate() {
        // Code 1 means no new version, and code 4 sends AppNeedUpdate while the activity stays
        // open. Code 8 finishes the activity.
        answer(1, "");
        activity.checkUpdate();
        assertEquals("未发现新版本", sent("FnSdkNotNewVersion"));
        answer(4, "");
        activity.checkUpdate();
        assertEquals("弹出强更页面", sent("AppNeedUpdate"));
        assertFalse(activity.isFinishing());
        answer(8, "");
        activity.checkUpdate();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screensAndAnalyticsReachThePlatform() {
        activity.showBBS();
        activity.showGameCenter();
        activity.showFloatBar();
        activity.hideFloatBar();
        activity.logLoginFinish("42");
        activity.logSelectServer("3", "tom", "s1");
        activity.logCreateRole("r1", "tom", "s1", "One");
        activity.logEnterGame("r1", "tom", "3", "s1", "One");
        activity.logRoleLevel("4", "s1");
        // endsWith means these nine lines must be the last ones logged, in this order, with
        // nothing between them. For example, logSelectServer("3", "tom", "s1") logs
        // "logSelectServer[3, tom, s1]".
        assertTrue(logged(SsjjFNSDK.TAG).endsWith("showBBS[]\nshowGameCenter[]\nshowFloatBar[]\nhideFloatBar[]\n"
                + "logLoginFinish[42]\nlogSelectServer[3, tom, s1]\nlogCreateRole[r1, tom, s1, One]\n"
                + "logEnterGame[r1, tom, 3, s1, One]\nlogRoleLevel[4, s1]\n"));
    }

    @Test
    public void assistantScreensPassTheirFunctionIds() {
        // Each assistant screen is expected to pass its own KEY_ASSI_FUNCS id: 2003, 3001, 3002,
        // 3004, 3006 and 5001, in call order. given collects exactly these six params.
        answer(1, "");
        activity.showOCS();
        activity.showUserCenter();
        activity.showSpecialBBS();
        activity.showWebHome();
        activity.showGift();
        activity.showSociety();
        List<Object> ids = new ArrayList<Object>();
        for (SsjjFNParams params : given)
            ids.add(params.getObj(SpecialApi4399.KEY_ASSI_FUNCS));
        assertEquals(Arrays.asList(2003, 3001, 3002, 3004, 3006, 5001), ids);
        // The last API_4399AssiSupportFunc call must be the sixth recorded call, made by
        // showSociety.
        assertEquals(6, asked.lastIndexOf(SpecialApi4399.API_4399AssiSupportFunc) + 1);
    }

    @Test
    public void channelInfo() {
        // pid and ptag are still empty, so getFnPid and getFNPTag fall back to the stub defaults
        // "0" and "fn", while the raw getters return "". The concatenation is therefore "0 fn " +
        // "" + "" + "777".
        FNInfo.syChannel = FNInfo.fnChannel = FNInfo.fnGid = "7";
        assertEquals("0 fn 777", activity.getFnPid() + " " + activity.getFNPTag() + " " + activity.getRawFNPid()
                + activity.getRawFNPTag() + activity.getSYChannel() + activity.getFNChannel() + activity.getFNGid());
        // Once both are "12", all six getters give "12", including getPlatformId and
        // getPlatformTag.
        FNInfo.fnPid = FNInfo.fnPTag = "12";
        assertEquals("121212121212", activity.getFnPid() + activity.getFNPTag() + activity.getRawFNPid()
                + activity.getRawFNPTag() + activity.getPlatformId() + activity.getPlatformTag());
    }

    @Test
    public void senselessAccount() {
        // Code 5 sends the bind value found under PARAM_KEY_SENSELESS_GET_BINDINFO, and code 4
        // sends "0". Code 0 is treated as an error and sends the message on OnGetBindInfoError.
        answer(5, "", SpecialApi4399.PARAM_KEY_SENSELESS_GET_BINDINFO, "13800000000");
        activity.senselessGetBindInfo();
        assertEquals("13800000000", sent("OnGetBindInfo"));
        answer(4, "");
        activity.senselessGetBindInfo();
        assertEquals("0", sent("OnGetBindInfo"));
        answer(0, "timeout");
        activity.senselessGetBindInfo();
        assertEquals("timeout", sent("OnGetBindInfoError"));
        answer(5, "", SpecialApi4399.PARAM_KEY_SENSELESS_GET_BINDINFO, "13900000000");
        // senseLessAccountSet ends in OnGetBindInfo too. asked shows it invokes only the
        // account-set function, not a fourth bind lookup.
        activity.senseLessAccountSet();
        assertEquals("13900000000", sent("OnGetBindInfo"));
        assertEquals(Arrays.asList("4399SenselessGetBindInfo", "4399SenselessGetBindInfo", "4399SenselessGetBindInfo",
                SpecialApi4399.API_4399SenselessAccountSetFunc), asked);
    }

    @Test
    public void specialApiCallsCarryTheirParams() {
        final String[] answered = new String[1];
        answer(1, "done");
        // The listener is passed through unchanged, so the answer's code and message reach it as
        // "1done".
        SpecialApi4399.uploadPicture(activity, "bitmap", true, (code, msg, data) -> answered[0] = code + msg);
        SpecialApi4399.share(activity, new SpecialApi4399.ShareItem("t", "d", "l", "i"), "wechat_friend", null);
        SpecialApi4399.share(activity, null, "wechat_time_line", null);
        SpecialApi4399.loginByQRCode(activity, "qr://login", null);
        SpecialApi4399.confirmQRCodeLogin(activity, null);
        // getAssiSupportFuncs invokes API_4399CheckAssiSupportFunc, a different function from the
        // API_4399AssiSupportFunc the screens use.
        SpecialApi4399.getAssiSupportFuncs(activity, null);
        assertEquals("1done", answered[0]);
        assertEquals(Arrays.asList("4399UploadPictureFunc", "4399Share", "4399Share", "4399LoginByQRCodeFunc",
                "4399ConfirmQRCodeLoginFunc", SpecialApi4399.API_4399CheckAssiSupportFunc), asked);
        assertEquals("bitmap", given.get(0).getObj("4399_param_upload_picture"));
        assertEquals(true, given.get(0).getObj("4399_param_upload_is_shrink"));
        SsjjFNParams share = given.get(1);
        // ShareItem's four constructor arguments map in order to title, desc, link and image path.
        // The share type is the second argument.
        assertEquals("t d l i wechat_friend ", share.get("4399_param_share_item_title") + " " + share.get("4399_param_share_item_desc")
                + " " + share.get("4399_param_share_item_link") + " " + share.get("4399_param_share_item_image_path")
                + " " + share.get("4399_param_share_type") + " " + share.get("4399_param_share_item_is_add_params"));
        // A null ShareItem still invokes 4399Share but passes no title.
        assertNull(given.get(2).get("4399_param_share_item_title"));
        assertEquals("qr://login", given.get(3).get("4399_param_qrc_url"));
        assertEquals("个人中心", SpecialApi4399.AssiFunc.getNameById(3001));
        // An id with no known function, here 9, gives the fallback name instead of failing.
        assertEquals("新东西?", SpecialApi4399.AssiFunc.getNameById(9));
    }
}
