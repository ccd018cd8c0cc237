package com.zentanix.timagine.watchface.earth;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.lanlevel.common.func.TinyDB;

/**
 * What the device does for the app under Robolectric: battery broadcasts, a network location,
 * and waiting for the sync threads to store what they were sent.
 */
public class Device {

    public static void setBattery(Context context, int percent) {
        // A scale of 100 makes the level a percentage. The broadcast is sticky, so receivers
        // registered later still get it.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Idling the main looper delivers the broadcast before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void moveTo(Context context, double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Hands the fix to location listeners through the shadow LocationManager.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to five seconds for the value stored under key to differ from previous; returns it. */
    public static String awaitStored(Context context, String key, String previous) throws InterruptedException {
        TinyDB tinyDB = new TinyDB(context);
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 20 ms, since the sync threads write off the main looper. After five seconds
        // it returns the unchanged value instead of hanging, so the caller's assertion fails on
        // the old value.
        while (tinyDB.getString(key).equals(previous) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return tinyDB.getString(key);
    }
}
