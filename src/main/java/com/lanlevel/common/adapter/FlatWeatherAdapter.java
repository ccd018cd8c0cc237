/*
 * Maps a weather ID to a flat-style icon, a theme color and a localized description, all chosen in
 * one pass through the constructor's band checks. As a side effect it overwrites the weather text
 * of the WeatherInfo it is given with the matching string resource, then copies that text into
 * desc, so the caller's object and getDesc agree afterwards. The bands are the same as in
 * EarthAdapter, and IDs outside them are treated as clear.
 */
package com.lanlevel.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.lanlevel.common.R;
import com.lanlevel.common.bean.WeatherInfo;

public class FlatWeatherAdapter {

    private final Bitmap weatherIcon;
    private final int weatherColor;
    private final int AirIndexColor;
    /**
     * Starts empty but is always replaced at the end of the constructor.
     */
    private String desc = "";

    /**
     * The band checks run in order and each is half-open, so 800 goes only to the clear branch and
     * 801-899 goes to clouds. Thunderstorm, drizzle, rain and snow all share one color and differ
     * only in icon and text.
     */
    public FlatWeatherAdapter(WeatherInfo weatherInfo, Context context) {

        int weatherID = weatherInfo.getWeatherID();

        // thunderstorm
        if (weatherID >= 200 && weatherID < 300) {
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.w_thunderrain);
            weatherColor = Color.parseColor("#60afff");
            weatherInfo.setWeather(context.getString(R.string.thunderstorm));

        } else if (weatherID >= 300 && weatherID < 400) {       // drizzle
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.w_rain);
            weatherColor = Color.parseColor("#60afff");
            weatherInfo.setWeather(context.getString(R.string.drizzle));

        } else if (weatherID >= 500 && weatherID < 600) {       // rain
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.w_rain);
            weatherColor = Color.parseColor("#60afff");
            weatherInfo.setWeather(context.getString(R.string.rain));

        } else if (weatherID >= 600 && weatherID < 700) {       // snow
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.earth_wi_snow);
            weatherColor = Color.parseColor("#60afff");
            weatherInfo.setWeather(context.getString(R.string.snow));

        } else if (weatherID >= 700 && weatherID < 800) {       // atmosphere
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.w_haze);
            weatherColor = Color.parseColor("#afbed5");
            weatherInfo.setWeather(context.getString(R.string.haze));

        } else if (weatherID == 800) {             // Clear
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.w_sun);
            weatherColor = Color.parseColor("#ff9b02");
            weatherInfo.setWeather(context.getString(R.string.clear));

        } else if (weatherID > 800 && weatherID < 900) {        // clouds
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.w_cloudy);
            weatherColor = Color.parseColor("#89beed");
            weatherInfo.setWeather(context.getString(R.string.clouds));

        } else if (weatherID == 1000) {
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.w_cloudy);
            weatherColor = Color.parseColor("#8a4bff");
            weatherInfo.setWeather(context.getString(R.string.clear));

        } else {
            weatherIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.w_sun);
            weatherColor = Color.parseColor("#ff9b02");
            weatherInfo.setWeather(context.getString(R.string.clear));
        }

        // The air-index color is fixed and does not depend on the weather ID.
        AirIndexColor = Color.parseColor("#a81714");

        desc = weatherInfo.getWeather();
    }

    public int getWeatherColor() {
        return weatherColor;
    }

    public Bitmap getWeatherIcon() {
        return weatherIcon;
    }

    public int getAirIndexColor() {
        return AirIndexColor;
    }

    public String getDesc() {
        return desc;
    }
}
