/*
 * Drives the activity's device-information calls under Robolectric. Each answer is shaped through
 * shadow services (battery and RSSI broadcasts, connectivity, storage stats, settings, telephony,
 * camera, media and location), and the tests check the values the activity returns or sends to
 * Unity. Small helpers build the broadcast or network state a test needs, and copy waits out the
 * background asset copy. Unity messages are read back through the inherited sent helper, and every
 * test starts from a freshly set-up activity.
 */
package com.tj.union;

import static org.junit.Assert.*;
import static android.net.ConnectivityManager.*;
import static android.telephony.TelephonyManager.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.*;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class DeviceTest extends ActivityCase {

    /**
     * Sends a battery-changed broadcast with these level and scale extras, then runs the main
     * looper so the activity's receiver handles it before getPower is read.
     */
    private void battery(int level, int scale) {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale));
        idle();
    }

    /**
     * Makes the given type the active network with the given subtype, a WIFI or MOBILE type name
     * and extra info cmnet. A negative type leaves no active network at all. The type name is set
     * by reflection because newInstance takes none.
     */
    private void network(int type, int subtype) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (type >= 0) {
            info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(info, "mTypeName", type == TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(info).setExtraInfo("cmnet");
            shadowOf(manager).setNetworkInfo(type, info);
        }
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    @Test
    public void powerFromTheBatteryBroadcast() {
        battery(30, 60);
        // A level of 30 on a scale of 60 expects 50 percent, and a level of -1 expects getPower to
        // report -1.
        assertEquals(50f, activity.getPower(), 0);
        battery(-1, 100);
        assertEquals(-1f, activity.getPower(), 0);
    }

    @Test
    public void wifiStrengthIsReadAgainAfterAnRssiChange() {
        network(TYPE_MOBILE, NETWORK_TYPE_LTE);
        assertEquals(0, activity.getWifiStrength());
        network(TYPE_WIFI, 0);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setRssi(-50);
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The strength stays 0 after switching to Wi-Fi with an RSSI of -50. Only after the
        // RSSI-changed broadcast does the activity report level 4, so the value is refreshed on
        // that broadcast rather than read on each call.
        assertEquals(0, activity.getWifiStrength());
        activity.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
        idle();
        assertEquals(4, activity.getWifiStrength());
    }

    @Test
    public void netTypeIndexBranches() {
        // Expected indexes: no network gives 0 and an empty type, Wi-Fi gives 1 and type WIFI, LTE
        // gives 4, HSDPA 3 and EDGE 2. A mobile network's reported type is its cmnet extra info.
        network(-1, 0);
        assertEquals("", activity.getNetType());
        assertEquals(0, activity.GetNetTypeIndex());
        network(TYPE_WIFI, 0);
        assertEquals("WIFI", activity.getNetType());
        assertEquals(1, activity.GetNetTypeIndex());
        network(TYPE_MOBILE, NETWORK_TYPE_LTE);
        assertEquals("cmnet", activity.getNetType());
        assertEquals(4, activity.GetNetTypeIndex());
        network(TYPE_MOBILE, NETWORK_TYPE_HSDPA);
        assertEquals(3, activity.GetNetTypeIndex());
        network(TYPE_MOBILE, NETWORK_TYPE_EDGE);
        assertEquals(2, activity.GetNetTypeIndex());
        network(TYPE_MOBILE, NETWORK_TYPE_LTE);
        // Roaming outranks the LTE subtype and drops the index to 2.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setIsNetworkRoaming(true);
        assertEquals(2, activity.GetNetTypeIndex());
    }

    @Test
    public void storageSizesInMegabytes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(activity.isSDCardExist());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(activity.isSDCardExist());
        // registerStats takes total, free and available block counts. With the shadow's 4096-byte
        // blocks, 2048 blocks make 8 MB and 512 available blocks make 2 MB, and for data storage
        // 4096 and 1024 blocks make 16 and 4 MB. The expected free sizes therefore come from the
        // available count, not the free count.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2048, 1024, 512);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4096, 2048, 1024);
        assertEquals(8, activity.getSDCardTotleSize());
        assertEquals(2, activity.getSDCardFreeSize());
        assertEquals(16, activity.getInternalStorageTotalSize());
        assertEquals(4, activity.getInternalStorageFreeSize());
    }

    @Test
    public void brightness() {
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        assertEquals(120, activity.getBrightness());
        // 51 on the 0 to 255 scale expects window brightness 0.2 (51/255). A negative value
        // expects -1, the window value for no override.
        activity.setBrightness("51");
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001);
        activity.setBrightness("-5");
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0);
    }

    @Test
    public void phoneAndCameraValues() {
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimOperator("46000");
        shadowOf(phone).setDeviceId("860000000000001");
        // The permission is granted before reading so the IMEI call can return the shadow's device
        // id. The Android id is the a1b2 value placed in secure settings.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("46000 860000000000001 a1b2 35", activity.getSimOperator() + " " + activity.getIMEI() + " "
                + activity.getDeviceId_2() + " " + activity.getAndroidVersion());
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Only a back camera is registered, so the front-facing query must be false.
        ShadowCamera.addCameraInfo(0, back);
        assertTrue(activity.hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK));
        assertFalse(activity.hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT));
    }

    /**
     * Reads the same cpufreq file the activity reads, on the machine running the test, and gives 0
     * when the file is absent. This lets the comparisons hold on hosts with or without these
     * files.
     */
    private static int freq(String name) throws Exception {
        File file = new File("/sys/devices/system/cpu/cpu0/cpufreq/" + name);
        return file.exists() ? Integer.parseInt(new String(Files.readAllBytes(file.toPath())).trim()) : 0;
    }

    @Test
    public void cpuValuesAsThisMachinesFilesGiveThem() throws Exception {
        assertEquals(freq("cpuinfo_max_freq"), activity.getCPUMaxFreq());
        assertEquals(freq("cpuinfo_min_freq"), activity.getCPUMinFreq());
        // The current frequency can change between two reads, so only whether it is positive is
        // compared.
        assertEquals(freq("scaling_cur_freq") > 0, activity.getCPUCurrentFreq() > 0);
        String cpuinfo = new String(Files.readAllBytes(new File("/proc/cpuinfo").toPath()));
        String name = activity.getCPUName();
        // An empty name passes only when cpuinfo has none of the three keys. Otherwise the name
        // must appear as a value after a colon and space, ending its line.
        assertTrue(name.isEmpty() ? !cpuinfo.matches("(?s).*(Hardware|model name|Processor)\\s*:.*") : cpuinfo.contains(": " + name + "\n"));
    }

    @Test
    public void gameLogAppendsTimestampedLinesAndLogcatCanBeSilenced() throws Exception {
        File log = new File(activity.getFilesDir(), "logs/game.log");
        // The logs directory does not exist yet, so the first write must create it. The two calls
        // then leave two lines, the second stamped with a yyyy-MM-dd HH:mm:ss time.
        activity.setLogPathInAndroid(log.getPath());
        activity.gameLogToFileInAndroid("first");
        activity.gameLogToFileInAndroid("second");
        List<String> lines = Files.readAllLines(log.toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d second"));
        activity.logToLogCat("on");
        activity.setLogEnabled(false);
        activity.logToLogCat("off");
        // After setLogEnabled(false), the off line never reaches LogCat, so the Unity tag's output
        // ends with on.
        assertTrue(logged("Unity").endsWith("\non\n"));
    }

    /**
     * The running flag and the zero count are checked right after the call. The helper then polls
     * up to 500 times at 10 ms, about 5 s, until the copy thread clears its flag.
     */
    private void copy(String source, File dest) throws Exception {
        synchronized (activity.getAssets()) { // the copy waits for the assets until this test has looked
            activity.copyFile(source, dest.getPath());
            assertTrue(activity.isCopying());
            assertEquals(0, activity.getCurrentCount());
        }
        for (int i = 0; i < 500 && activity.isCopying(); i++)
            Thread.sleep(10);
        assertFalse(activity.isCopying());
    }

    @Test
    public void copyFileCopiesAssets() throws Exception {
        File dest = new File(activity.getFilesDir(), "copy");
        copy("data", dest);
        // Copying the data directory expects two files, a.txt and sub/b.txt, at matching paths
        // under dest. A single file gives a count of 1 and its 6 bytes. A missing source gives 0
        // and no parent directory, because the asset is opened before any directory is made.
        assertEquals(2, activity.getCurrentCount());
        assertEquals("hello\n", new String(Files.readAllBytes(new File(dest, "a.txt").toPath())));
        assertEquals("nested\n", new String(Files.readAllBytes(new File(dest, "sub/b.txt").toPath())));
        copy("data/a.txt", new File(dest, "one.txt"));
        assertEquals(1, activity.getCurrentCount());
        assertEquals(6, new File(dest, "one.txt").length());
        copy("missing/x.txt", new File(dest, "none/x.txt"));
        assertEquals(0, activity.getCurrentCount());
        assertFalse(new File(dest, "none").exists());
    }

    @Test
    public void voiceRecordsPlaysAndGivesItsBytes() throws Exception {
        File voice = new File(Environment.getExternalStorageDirectory(), "Android/data/com.welvinor.union/voice/wavaudio.arm");
        activity.startVoiceMessage();
        assertTrue(voice.getParentFile().isDirectory());
        assertNull(sent("VoiceInputError"));
        // The test writes three bytes to the voice path itself, and getVoiceBytes must return
        // exactly those after stopVoiceMessage.
        new FileOutputStream(voice).write(new byte[] { 4, 3, 9 });
        activity.stopVoiceMessage();
        assertArrayEquals(new byte[] { 4, 3, 9 }, activity.getVoiceBytes());
        // The media registered at 100 ms completes once the looper advances 200 ms, which must
        // send success. A path registered to throw FileNotFoundException must send error.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(100, 0));
        activity.playVoice(voice.getPath());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("success", sent("OnPlayVoiceFinish"));
        String missing = voice.getPath() + ".gone";
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new FileNotFoundException(missing));
        activity.playVoice(missing);
        assertEquals("error", sent("OnPlayVoiceFinish"));
        activity.stopVoice();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Disabling the mic must mute the microphone, and enabling it must unmute it.
        activity.setMicEnabled(false);
        assertTrue(audio.isMicrophoneMute());
        activity.setMicEnabled(true);
        assertFalse(audio.isMicrophoneMute());
    }

    @Test
    public void httpGetReadsThePage() throws Exception {
        // A body without a trailing newline comes back with a newline after each line. A refused
        // connection to port 1 gives an empty string instead of an exception.
        assertEquals("line 1\nline 2\n", activity.httpGet(serve("line 1\nline 2".getBytes())));
        assertEquals("", activity.httpGet("http://127.0.0.1:1/"));
    }

    @Test
    public void openEventSavesItInThePreferences() {
        activity.openEvent("events/spring");
        android.content.SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // The path is stored under eventPath and the current time under loginTime, in preferences
        // named after the package; the stored time must be within 60 s of now.
        assertEquals("events/spring", prefs.getString("eventPath", null));
        assertTrue(System.currentTimeMillis() - prefs.getLong("loginTime", 0) < 60000);
    }

    @Test
    public void albumIsDcimCameraAndScansAreTold() {
        String album = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera";
        // The album is the Camera folder inside public DCIM, and scanFile takes a name relative to
        // it, so a.jpg is scanned as album/a.jpg.
        assertEquals(album, activity.getAlbumDir());
        activity.scanFile("a.jpg");
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(album + "/a.jpg"));
    }

    @Test
    public void clipboardToastAndDialogs() {
        activity.copyToClipboard("code123");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code123", clip.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        activity.androidToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        activity.showDialog("T", "C", "OK", "Cancel");
        // A negative click must send OnDialogCancel with an empty param. An empty cancel label
        // hides the negative button, and a positive click sends OnDialogOK. idle runs after each
        // click, before sent is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("", sent("OnDialogCancel"));
        activity.showDialog("T", "C", "OK", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", sent("OnDialogOK"));
    }

    @Test
    public void locationFixesGoToUnityUntilStopped() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        activity.startLocation();
        String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
        // Three fixes alternate GPS, network, GPS with latitudes 31.5, 32.5 and 33.5. Updates stop
        // before the third fix, so the expected latitude, min(i, 1) + 31.5, stays 32.5 on the last
        // round, and the last Unity message does not change.
        for (int i = 0; i < 3; i++) {
            if (i == 2)
                activity.stopLocation();
            Location fix = new Location(providers[i % 2]);
            fix.setLatitude(31.5 + i);
            fix.setLongitude(121.25);
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(Math.min(i, 1) + 31.5 + ",121.25", sent("OnLocationChanged"));
        }
    }
}
