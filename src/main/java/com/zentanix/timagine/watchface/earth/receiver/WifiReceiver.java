/*
 * Uses the same start-if-not-running logic as the boot receiver, but first logs each broadcast
 * under its TAG so deliveries can be followed in the debug log.
 */
package com.zentanix.timagine.watchface.earth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanlevel.common.impl.MonitorImpl;
import com.lanlevel.common.utils.MonitorUtils;
import com.zentanix.timagine.watchface.earth.service.PhoneSyncService;

public class WifiReceiver extends BroadcastReceiver {
    public static String TAG = "WifiReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "WifiReceiverHere");
        MonitorUtils checker =new MonitorImpl();
        // When the service is reported as running, startService is skipped; otherwise an explicit
        // intent naming PhoneSyncService by class starts it.
        if (!checker.isServiceRunning(PhoneSyncService.class, context)){
            Intent sync_intent = new Intent(context, PhoneSyncService.class);
            context.startService(sync_intent);
        }
    }
}
