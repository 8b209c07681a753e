/*
 * Checks startup and teardown against the SsjjFNSDK stub: a successful init, an init that fails
 * with SsjjFNSDK.initError's message, and destruction that unregisters the battery and Wi-Fi
 * signal receivers while the lifecycle calls reach the platform in order.
 */
package com.tj.union;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;

import com.lanvelor.fnsdk.core.SsjjFNSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

public class StartTest extends ActivityCase {

    @Test
    public void startInitialisesThePlatformAndForwardsTheLifecycle() {
        assertEquals("", sent("FnSdkInitSuccess"));
        assertTrue(activity.GetSdkInitSucc());
        assertTrue(logged(SsjjFNSDK.TAG).contains("onStart[]\nonResume[]\n"));
    }

    @Test
    public void aFailedInitIsReported() {
        // initError is set before a second activity is built, so the stub's init calls onFailed
        // with that message.
        SsjjFNSDK.initError = "no network";
        UnityMainActivity failed = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        assertEquals("no network", sent("FnSdkInitFailed"));
        assertFalse(failed.GetSdkInitSucc());
    }

    @Test
    public void destroyUnregistersTheReceivers() {
        ShadowApplication app = shadowOf(activity.getApplication());
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // Starting up must register exactly one receiver for battery changes. After destroy, none
        // may remain for battery or RSSI changes.
        assertEquals(1, app.getReceiversForIntent(battery).size());
        controller.pause().stop().destroy();
        assertTrue(logged(SsjjFNSDK.TAG).endsWith("onPause[]\nonStop[]\nonDestroy[]\n"));
        assertEquals(0, app.getReceiversForIntent(battery).size());
        assertEquals(0, app.getReceiversForIntent(new Intent(WifiManager.RSSI_CHANGED_ACTION)).size());
    }
}
