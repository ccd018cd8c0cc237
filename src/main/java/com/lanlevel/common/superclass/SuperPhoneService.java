package com.lanlevel.common.superclass;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.lanlevel.common.impl.InfoUtilsImpl;
import com.lanlevel.common.impl.WeatherImpl;
import com.lanlevel.common.utils.WeatherUtils;

/**
 * Phone side of the sync: fetches the weather on each start command and sends it, and the phone's
 * battery level on each battery change, to the connected watch.
 */
public class SuperPhoneService extends Service {

    private static final String TAG = "SuperPhoneService";

    private static final String PHONE_WEATHER_PATH = "/phone/weather";
    private static final String PHONE_BATTERY_PATH = "/phone/battery";

    private GoogleApiClient mGoogleApiClient;

    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering in onCreate delivers the current level at
     * once as well as every later change.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The level is sent as the float's text. SyncTest sees "0.45" stored on the watch for
            // a 45 percent battery.
            float batteryLevel = new InfoUtilsImpl().getBatteryLevel(SuperPhoneService.this);
            sendToNodes(PHONE_BATTERY_PATH, String.valueOf(batteryLevel));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();
        mGoogleApiClient.connect();
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new WeatherImpl(this).getWeather(this);
        // START_STICKY asks the system to recreate the service after it is killed. The next
        // onStartCommand then fetches the weather again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sends the string form of the weather that the given WeatherUtils fetched.
     */
    public void sendMsg(WeatherUtils weather, String msg) {
        sendToNodes(PHONE_WEATHER_PATH, msg);
    }

    private void sendToNodes(final String path, final String msg) {
        // Node look-ups wait for an answer, so they run off the main thread.
        new Thread(new Runnable() {
            public void run() {
                // Each message goes to every connected node, so two watches both receive it. With
                // no node connected, nothing is sent.
                for (Node node : Wearable.NodeApi.getConnectedNodes(mGoogleApiClient).await().getNodes()) {
                    Log.d(TAG, "send " + path + " to " + node.getId());
                    // The payload is msg encoded in the platform default charset.
                    Wearable.MessageApi.sendMessage(mGoogleApiClient, node.getId(), path, msg.getBytes());
                }
            }
        }).start();
    }
}
