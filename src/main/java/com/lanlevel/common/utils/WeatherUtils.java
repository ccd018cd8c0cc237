/*
 * Declares a weather fetch that takes a Context and a lookup that returns WeatherInfo.
 */
package com.lanlevel.common.utils;

import android.content.Context;

import com.lanlevel.common.bean.WeatherInfo;

public interface WeatherUtils {

	/**
	 * 1 × 3600 × 1000 = 3,600,000 ms, one hour.
	 */
	final long REFRESH_TIME = 1 * 3600 * 1000L;

	public void getWeather(final Context context);

	public WeatherInfo getWeatherInfo(Context context);
}
