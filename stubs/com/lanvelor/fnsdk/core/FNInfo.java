// Stand-in for the FN SDK's FNInfo (com.lanvelor.fnsdk.core.FNInfo): device values read from
// Android; the channel values are the platform's configuration, set by the run in the static fields.
package com.lanvelor.fnsdk.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class FNInfo {

    public static final String DEFAULT_PID = "0";
    public static final String DEFAULT_PTAG = "fn";

    public static String syChannel = "";
    public static String fnChannel = "";
    public static String fnPid = "";
    public static String fnPTag = "";
    public static String fnGid = "";

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getSYChannel() {
        return syChannel;
    }

    public static String getFNChannel() {
        return fnChannel;
    }

    public static String getRawFNPid() {
        return fnPid;
    }

    public static String getFNPid() {
        return fnPid.isEmpty() ? DEFAULT_PID : fnPid;
    }

    public static String getRawFNPTag() {
        return fnPTag;
    }

    public static String getFNPTag() {
        return fnPTag.isEmpty() ? DEFAULT_PTAG : fnPTag;
    }

    public static String getFNGid() {
        return fnGid;
    }
}
