/*
 * Picks one weather bitmap from a numeric weather ID and decodes it from the app's mipmap
 * resources once, in the constructor. The ID is matched against bands: 200-299, 300-399, 500-599,
 * 600-699 and 700-799, then 800 exactly, 801-899, and 1000 exactly. Callers read the result
 * through getWeatherIcon.
 */
package com.lanlevel.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanlevel.common.R;
import com.lanlevel.common.bean.WeatherInfo;

public class EarthAdapter {

    private final Bitmap weatherIcon;
    private final Context context;

    /**
     * Decoding happens eagerly here, so each new instance decodes a fresh bitmap, and a null
     * weatherInfo throws before any decode.
     */
    public EarthAdapter(Context context, WeatherInfo weatherInfo) {
        this.context = context;
        int weatherID = weatherInfo.getWeatherID();

        // thunderstorm
        if (weatherID >= 200 && weatherID < 300) {
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_wi_thunder);

        } else if (weatherID >= 300 && weatherID < 400) {       // drizzle
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_wi_rain);

        } else if (weatherID >= 500 && weatherID < 600) {       // rain
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_wi_rain);

        } else if (weatherID >= 600 && weatherID < 700) {       // snow
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_wi_snow);

        } else if (weatherID >= 700 && weatherID < 800) {       // atmosphere
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_wi_mist);

        } else if (weatherID == 800) {             // Clear
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_wi_sun);

        } else if (weatherID > 800 && weatherID < 900) {        // clouds
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_wi_cloud);

        } else if (weatherID == 1000) {
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_wi_cloud);

        } else {
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.w_sun);
        }
    }

    public Bitmap getWeatherIcon() {
        return weatherIcon;
    }
}
