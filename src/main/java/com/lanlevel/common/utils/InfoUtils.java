/*
 * Declares four lookups that each take a Context: step count, battery level, a battery level read
 * from a database, and weather info.
 */
package com.lanlevel.common.utils;

import android.content.Context;

import com.lanlevel.common.bean.WeatherInfo;

public interface InfoUtils {

	public int fetchSteps(Context context);

	public float getBatteryLevel(Context context);

	/**
	 * 电量
	 */
	public float getPhoneBatteryLevelFromDB(Context context);

	public WeatherInfo getWeatherInfo(Context context);
}
