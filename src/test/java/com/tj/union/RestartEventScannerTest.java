/*
 * Covers the activity's device-level features through Robolectric shadows: vibration, restart
 * through an alarm, one-off dated notifications, the QR scanner activity and the back-key exit.
 * Alarms, notifications, started activities and dialogs are read from their shadows. idle() runs
 * after firing an alarm or pressing back, before results are checked.
 */
package com.tj.union;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

public class RestartEventScannerTest extends ActivityCase {

    /**
     * Shadow of the activity's AlarmManager, used to list, peek and fire scheduled alarms.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void vibrateVibrates() {
        activity.vibrate();
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void reStartAppSchedulesTheLauncherAndExits() {
        activity.reStartApp();
        // The restart must schedule an alarm whose PendingIntent opens UnityMainActivity, then
        // finish the current activity.
        Intent launch = shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(UnityMainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onceEventNotifiesAtTheNextDate() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // setOnceEvent takes a 1-based month, hence the +1 on Calendar's 0-based month. Yesterday
        // has already passed this year, so the event is expected on the same day next year.
        int month = yesterday.get(Calendar.MONTH) + 1, day = yesterday.get(Calendar.DAY_OF_MONTH);
        activity.setOnceEvent(3, month, day, 20, 30, 0, "Gift", "Come back");
        // A second event with the same id 3 replaces the first, leaving one alarm at 9:05:00.
        activity.setOnceEvent(3, month, day, 9, 5, 0, "Gift!", "Come back now");
        assertEquals(1, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // The year plus one still holds when yesterday fell in the previous year. Seconds are
        // compared because set() keeps the milliseconds that getInstance captured.
        yesterday.set(yesterday.get(Calendar.YEAR) + 1, month - 1, day, 9, 5, 0);
        assertEquals(yesterday.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
        // Firing the alarm must post notification 3 with the second call's title and text.
        alarms().fireAlarm(alarm);
        idle();
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertEquals("Gift! Come back now", notification.extras.getString(Notification.EXTRA_TITLE) + " "
                + notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0x7f020001, notification.getSmallIcon().getResId());
        // Event 4 is set for a future day and then cleared by the call with zeros and a final 1.
        // The fired alarm 3 is gone too, so nothing stays scheduled.
        activity.setOnceEvent(4, 12, 31, 23, 59, 0, "New year", "Soon");
        activity.setOnceEvent(4, 0, 0, 0, 0, 1, "", "");
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void scannerSendsTheDecodedQrCodeToUnity() throws Exception {
        // A back-facing camera at index 0 gives the scanner a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        activity.openScannerQrCode();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UnityMainActivity.SCANNING_REQUEST_CODE, opened.requestCode);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, opened.intent).setup().get();
        // The surface callback is triggered by hand on the content view's first child, a
        // SurfaceView, so that mCamera is ready before the preview frames are fed in.
        scanner.surfaceCreated(((SurfaceView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).getHolder());
        Camera.Parameters parameters = scanner.mCamera.getParameters();
        parameters.setPreviewSize(240, 240);
        scanner.mCamera.setParameters(parameters);
        BitMatrix code = new QRCodeWriter().encode("game://join/42", BarcodeFormat.QR_CODE, 240, 240);
        // 240 * 360 is 240 * 240 * 3 / 2, the size of one 240x240 NV21 frame: a full luminance
        // plane plus half as much chroma.
        byte[] frame = new byte[240 * 360];
        // An all-zero frame holds no code, so the scanner must stay open.
        shadowOf(scanner.mCamera).invokePreviewCallback(frame);
        assertFalse(scanner.isFinishing());
        // Draws the QR modules into the luminance plane, dark as 0 and light as 255. The chroma
        // bytes stay zero.
        for (int y = 0; y < 240; y++)
            for (int x = 0; x < 240; x++)
                frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
        shadowOf(scanner.mCamera).invokePreviewCallback(frame);
        assertTrue(scanner.isFinishing());
        // The scanner's result is handed back to the activity by hand, which must send the decoded
        // text to Unity.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("game://join/42", sent("OnCameraScanBack"));
    }

    @Test
    public void leavingTheScannerSendsNothing() {
        activity.openScannerQrCode();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, opened).setup().get();
        // Leaving with back must produce no OnCameraScanBack at all.
        scanner.onBackPressed();
        shadowOf(activity).receiveResult(opened, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertNull(sent("OnCameraScanBack"));
    }

    private void back() {
        // Only the ACTION_DOWN event of the back key is sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void backKeyExitsThroughThePlatformsDialog() {
        // With the platform's exit dialog supported, the stub answers onExit at once. The log must
        // show the dialog followed directly by the platform exit, and the activity finishes.
        SsjjFNSDK.supported.add(SsjjFNTag.FUNC_showPlatformExitDialog);
        back();
        assertTrue(logged(SsjjFNSDK.TAG).contains("showPlatformExitDialog[]\nexit[]\n"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyShowsTheGamesOwnDialog() {
        // Without that support the activity shows its own AlertDialog. The negative button must
        // close it and keep the activity open, while the positive button finishes the activity.
        back();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing() || activity.isFinishing());
        back();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
