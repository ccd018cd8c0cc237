/*
 * Reports whether a service class is running by matching its name against the services the
 * ActivityManager lists.
 */
package com.lanlevel.common.impl;

import android.app.ActivityManager;
import android.content.Context;

import com.lanlevel.common.utils.MonitorUtils;

public class MonitorImpl implements MonitorUtils {

    @Override
    public boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for all running services; a class-name match returns true at
        // once, and an empty list or no match ends in false.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
