package com.lanlevel.common.utils;

import android.content.Context;

/**
 * MonitorImpl matches on the fully qualified class name.
 */
public interface MonitorUtils {

	/**
	 * True when the ActivityManager lists serviceClass among the running services.
	 */
	public boolean isServiceRunning(Class<?> serviceClass, Context context);
}
