/*
 * Gathers device state for a Unity activity. Two broadcast receivers, registered in the
 * constructor and unregistered in destroy(), keep the battery percentage and a flag that marks a
 * Wi-Fi signal change. Network type, storage sizes, screen brightness and device id are read from
 * system services when asked. Wi-Fi strength is recomputed only when that flag shows the signal
 * changed since the last read. Each instance should be destroyed once before its activity goes
 * away.
 */
package com.tj.union;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayerActivity;

import java.io.File;

public class SystemInfoMgr {

    /**
     * Last battery percentage seen. It is 0 until the first broadcast and -1 when the broadcast
     * carried invalid values.
     */
    private float power;
    private int wifistrength;
    /**
     * Starts true so the first getWifiStrength call computes a value instead of returning the
     * default 0.
     */
    private boolean wifiChange = true;
    protected UnityPlayerActivity mActivity;
    private IntentFilter intentFilter;
    private IntentFilter wifiIntentFilter;
    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so this receiver gets the current level as
     * soon as it is registered.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra("level", 0);       //获得当前电量
                int scale = intent.getIntExtra("scale", 100);    //获得电量最大值
                // 换算成百分比, 数据无效时为 -1
                if (level < 0 || scale <= 0)
                    level = -1;
                else
                    level = level * 100 / scale;
                // Integer percentage, truncated. For example, level 45 with scale 50 gives
                // 45*100/50 = 90, and level 1 with scale 3 gives 33.
                power = level;
            }
        }
    };

    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only marks the signal as changed. The new level is read later, by caculateWifi.
            wifiChange = true;
        }
    };

    public SystemInfoMgr(UnityPlayerActivity activity) {
        mActivity = activity;
        intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        mActivity.registerReceiver(batteryReceiver, intentFilter);
        wifiIntentFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
        mActivity.registerReceiver(wifiReceiver, wifiIntentFilter);
    }

    /**
     * Returns an empty string when there is no active network. On mobile data it returns the
     * network's extra info, which may be null. Otherwise it returns the type name.
     */
    public String GetNetType() {
        String netType = "";
        ConnectivityManager ConnService = (ConnectivityManager) mActivity.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ConnService.getActiveNetworkInfo();
        if (info != null) {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                netType = info.getExtraInfo();
            } else {
                netType = info.getTypeName();
            }
        }

        return netType;
    }

    /**
     * Index codes: 0 for no or other network, 1 for Wi-Fi, 2 for roaming or unlisted mobile types,
     * 3 for UMTS, HSDPA or EVDO_0, and 4 for LTE.
     */
    public int GetNetTypeIndex() {
        int netTypeIndex = 0;
        ConnectivityManager ConnService = (ConnectivityManager) mActivity.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ConnService.getActiveNetworkInfo();
        if (info != null) {
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                netTypeIndex = 1;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                type = info.getSubtype();
                TelephonyManager tel = (TelephonyManager) mActivity.getSystemService(
                        Context.TELEPHONY_SERVICE);
                // Roaming is tested first, so a roaming LTE connection still reports 2.
                if (tel.isNetworkRoaming()) {
                    netTypeIndex = 2;
                } else if (type == TelephonyManager.NETWORK_TYPE_LTE) {
                    netTypeIndex = 4;
                } else if (type == TelephonyManager.NETWORK_TYPE_UMTS
                        || type == TelephonyManager.NETWORK_TYPE_HSDPA || type == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                    netTypeIndex = 3;
                } else {
                    netTypeIndex = 2;
                }
            }
        }

        return netTypeIndex;
    }

    //判断SDCard是否存在
    public boolean isSDCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    //获取SDCard的剩余空间
    //调用此方法时，要判断sdcard是否存在
    public long getSDCardFreeSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long freeBlocks = sf.getAvailableBlocks();
        // Both factors are long, so the product does not overflow. For example, 500000 free blocks
        // of 4096 bytes is 2048000000 bytes, which /1024/1024 gives 1953 MB after truncation.
        return (freeBlocks * blockSize) / 1024 / 1024;
    }

    //获取SDCard的总空间大小
    //调用此方法时，要判断sdcard是否存在
    public long getSDCardTotleSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long allBlocks = sf.getBlockCount();
        return (allBlocks * blockSize) / 1024 / 1024;
    }

    /**
     * Same megabyte calculation, but for the internal data partition, so it needs no
     * external-storage check.
     */
    public long GetInternalStorageTotalSize() {
        File path = Environment.getDataDirectory();
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long allBlocks = sf.getBlockCount();
        return (allBlocks * blockSize) / 1024 / 1024;
    }

    public long GetInternalStorageFreeSize() {
        File path = Environment.getDataDirectory();
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long freeBlocks = sf.getAvailableBlocks();
        return (freeBlocks * blockSize) / 1024 / 1024;
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so this
     * must run only once per instance.
     */
    protected void destroy() {
        if (wifiReceiver != null) {
            mActivity.unregisterReceiver(wifiReceiver);
        }
        if (batteryReceiver != null) {
            mActivity.unregisterReceiver(batteryReceiver);
        }
    }


    /**
     * Reads the signal only after an RSSI broadcast has set the flag. If Wi-Fi is not connected,
     * wifistrength keeps its previous value until the next broadcast.
     */
    public void caculateWifi() {
        if (wifiChange) {
            wifiChange = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifi.isConnected()) {
                WifiManager wifiManager = (WifiManager) mActivity.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    // Buckets the RSSI into 5 levels, so the stored strength is between 0 and 4.
                    wifistrength = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                }
            }
        }
    }

    public float getPower() {
        return power;
    }

    public int getWifiStrength() {
        caculateWifi();
        return wifistrength;
    }

    /**
     * Reads the system brightness setting, normally 0 to 255. It returns 0 when the setting cannot
     * be found.
     */
    public int getBrightness() {
        int result = 0;
        ContentResolver contentResolver = mActivity.getContentResolver();
        try {
            result = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setBrightness(int value) {
        WindowManager.LayoutParams layoutParams = mActivity.getWindow().getAttributes();
        // Scales the 0–255 input into the window's 0–1 range, so 128 becomes about 0.502. A
        // negative value sets -1, which removes the window override so the system brightness
        // applies.
        layoutParams.screenBrightness = value < 0 ? -1 : value / 255f;
        mActivity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Returns an empty string when no TelephonyManager is available. getDeviceId can itself return
     * null and needs the phone-state permission.
     */
    public String getIMEI() {
        String deviceId = "";

        TelephonyManager tm = (TelephonyManager) mActivity.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        if(tm != null) {
            deviceId = tm.getDeviceId();
        }

        return deviceId;
    }
}
