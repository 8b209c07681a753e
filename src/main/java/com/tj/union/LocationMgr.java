/*
 * Requests location updates from both the GPS and network providers and forwards every fix to the
 * Unity object named in Config as a "latitude,longitude" string, for example "31.5,121.25". One
 * listener serves both providers, so fixes from either arrive through the same callback, and one
 * removeUpdates call stops both.
 */
package com.tj.union;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.tj.union.logger.Logger;
import com.unity3d.player.UnityPlayer;

public class LocationMgr {

    private Activity mActivity;

    private LocationListener mListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            UnityPlayer.UnitySendMessage(Config.UNITY_NAME, "OnLocationChanged",
                    location.getLatitude() + "," + location.getLongitude());
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    public LocationMgr(Activity activity) {
        mActivity = activity;
    }

    // 开始定位：GPS和网络定位，每次定位结果发给Unity
    public void startLocation() {
        LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
        for (String provider : providers) {
            try {
                // Uses a 1000 ms minimum-time hint and no minimum distance, with callbacks
                // delivered on the main looper. A provider that is missing or not permitted
                // throws; that provider is logged and skipped, so the other one can still start.
                manager.requestLocationUpdates(provider, 1000, 0, mListener, Looper.getMainLooper());
            } catch (RuntimeException e) {
                Logger.logToLogCat("startLocation " + provider + ":" + e.getMessage());
            }
        }
    }

    public void stopLocation() {
        LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(mListener);
    }
}
