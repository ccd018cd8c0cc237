/*
 * Starts PhoneSyncService on each broadcast delivered to it, unless the MonitorImpl check reports
 * the service as already running.
 */
package com.zentanix.timagine.watchface.earth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlevel.common.impl.MonitorImpl;
import com.lanlevel.common.utils.MonitorUtils;
import com.zentanix.timagine.watchface.earth.service.PhoneSyncService;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MonitorUtils checker =new MonitorImpl();
        // The check keeps a repeated broadcast from sending another start request to a service
        // that is already up.
        if (!checker.isServiceRunning(PhoneSyncService.class, context)){
            Intent sync_intent = new Intent(context, PhoneSyncService.class);
            context.startService(sync_intent);
        }
    }
}
