/*
 * Supplies an icon, two fixed colors and a fill fraction for an arc-shaped widget, choosing the
 * icon and the fraction from the type constant passed in. The fraction is read once from InfoUtils
 * at construction and never refreshed, so updated values need a new instance.
 */
package com.lanlevel.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import com.lanlevel.common.R;
import com.lanlevel.common.utils.InfoUtils;

public class WidgetArcAdapter {

    public static String TAG = "WidgetArcAdapter";

    public static final int STEPS = 0;
    public static final int WATCH_BATTERY = 1;
    public static final int Phone_BATTERY = 2;
    public static final int PM = 3;

    private final Bitmap iconBitmap;

    private final int bgColor;

    private final int hadColor;

    /**
     * Not final because the STEPS case clamps it after its first assignment.
     */
    private float percentage;

    public WidgetArcAdapter(Context context, int type,InfoUtils infoUtils) {

        bgColor=Color.parseColor("#0469a4");
        hadColor=Color.parseColor("#d6edf9");

        switch (type){
            case STEPS:
                iconBitmap= BitmapFactory.decodeResource(context.getResources(),R.mipmap.earth_step);
                // Steps are measured against a fixed 10000 goal and capped at 1, e.g. 4500 steps
                // gives 0.45 and 12000 gives 1. The float cast keeps the division from truncating
                // to 0.
                percentage=infoUtils.fetchSteps(context)/(float)10000;
                Log.d(TAG,"percentage is "+percentage);
                if(percentage>=1.0){
                    percentage=1;
                }
                break;
            case WATCH_BATTERY:
                iconBitmap=BitmapFactory.decodeResource(context.getResources(),R.mipmap.earth_watchpower);
                percentage=infoUtils.getBatteryLevel(context);
                break;
            case Phone_BATTERY:
                iconBitmap=BitmapFactory.decodeResource(context.getResources(),R.mipmap.earth_phonepower);
                percentage=infoUtils.getPhoneBatteryLevelFromDB(context);
                break;

            // PM and any unknown type land here, showing the watch-battery icon with an empty arc.
            default:
                iconBitmap=BitmapFactory.decodeResource(context.getResources(),R.mipmap.earth_watchpower);
                percentage=0;
                break;
        }
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getHadColor() {
        return hadColor;
    }

    public float getPercentage() {
        return percentage;
    }
}
