/*
 * Gathers display values from local sources: step count and phone battery level from TinyDB string
 * keys, the device battery from the sticky battery broadcast, and weather from WeatherImpl's
 * stored copy. Each method opens its own TinyDB on the given context and keeps nothing between
 * calls.
 */
package com.lanlevel.common.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.lanlevel.common.bean.WeatherInfo;
import com.lanlevel.common.func.TinyDB;
import com.lanlevel.common.utils.InfoUtils;

public class InfoUtilsImpl implements InfoUtils {

    public static String TAG = "InfoUtilsImpl";

    private int mStepsTotal = 0;


    /**
     * Reads the stored step count, 0 if none is stored.
     *
     * @param context
     */
    @Override
    public int fetchSteps(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        // A non-empty value must be a plain integer, otherwise parseInt throws.
        String str = tinyDB.getString("Steps");
        Log.d(TAG, "str is " + str);
        if (str != null && str.length() > 0)
            return Integer.parseInt(str);
        else {
            return 0;
        }
    }

    @Override
    public float getBatteryLevel(Context context) {
        // Registering a null receiver for the sticky battery-changed broadcast just returns its
        // last Intent without subscribing.
        Intent batteryIntent = context.
                registerReceiver(null, new
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        float batteryLevel = -1;

        int level = batteryIntent.
                getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra
                (BatteryManager.EXTRA_SCALE, -1);
        if (level != -1 && scale != -1) {
            // Level over scale gives a fraction, e.g. 45 / 100 = 0.45; when either extra is
            // missing the method returns 50 instead.
            batteryLevel = (float) level / scale;
            return batteryLevel;
        } else {
            return 50;
        }
    }

    @Override
    public float getPhoneBatteryLevelFromDB(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        float batteryLevel = 0;
        // Filled in by SuperWearSyncService when a battery message arrives from the phone.
        String str = tinyDB.getString("BatteryLevel");
        if (str.length() > 0 && str != null) {
            batteryLevel = Float.parseFloat(str);
        }
        return batteryLevel;
    }

    @Override
    public WeatherInfo getWeatherInfo(Context context) {
        return new WeatherImpl(null).getWeatherInfo(context);
    }


}
