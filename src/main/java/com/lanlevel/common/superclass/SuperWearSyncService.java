/*
 * Wearable listener service that takes messages from the phone and saves their payloads in TinyDB
 * for the face to read. Weather text goes under WeatherInfo, read back by
 * WeatherImpl.getWeatherInfo, and battery text goes under BatteryLevel, read by
 * InfoUtilsImpl.getPhoneBatteryLevelFromDB. Other message paths are logged and passed to the
 * superclass only. onStartCommand also builds and connects a Play services client whose callbacks
 * only log.
 */
package com.lanlevel.common.superclass;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanlevel.common.func.TinyDB;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

public class SuperWearSyncService extends WearableListenerService {

    private static final String TAG = "SuperWearSyncService";

    private GoogleApiClient mGoogleApiClient;

    /**
     * Paths are compared exactly with the sender's; only PHONE_WEATHER_PATH and PHONE_BATTERY_PATH
     * are acted on here.
     */
    private static final String WEAR_PATH = "/wear/watchface";
    private static final String WEAR_WEATHER_PATH = "/wear/weather";
    private static final String PHONE_PATH = "/phone/watchface";
    private static final String PHONE_WEATHER_PATH = "/phone/weather";
    private static final String PHONE_BATTERY_PATH = "/phone/battery";
    Node mNode;




    public SuperWearSyncService() {
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A new client is built and connected on every start command, replacing any earlier one
        // held in mGoogleApiClient.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(
                        new GoogleApiClient.ConnectionCallbacks() {
                            @Override
                            public void onConnected(Bundle connectionHint) {
                                Log.d(TAG, "onConnected: " + connectionHint);
                            }
                            @Override
                            public void onConnectionSuspended(int cause) {
                                Log.d(TAG, "onConnectionSuspended: " + cause);
                            }
                        }
                )
                .addOnConnectionFailedListener(
                        new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(ConnectionResult result) {
                                Log.d(TAG, "onConnectionFailed: " + result);
                            }
                        }
                )
                .addApi(Wearable.API)
                .build();
                // connect() returns at once; the outcome arrives in the callbacks above.
                mGoogleApiClient.connect();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {

        Log.d(TAG, "SuperWearSyncService received!" + messageEvent.getPath());
        if (messageEvent.getPath().equals(PHONE_WEATHER_PATH)) {
            // Payload bytes are decoded with the platform default charset, UTF-8 on Android, and
            // stored unparsed; a later weather message overwrites the earlier one.
            String weatherStr = new String(messageEvent.getData());
            Log.d(TAG, "get weather is " + weatherStr);
            TinyDB tinyDB = new TinyDB(getApplicationContext());
            tinyDB.putString("WeatherInfo", weatherStr);
        } else if (messageEvent.getPath().equals(PHONE_BATTERY_PATH)) {
            String batteryLevel = new String(messageEvent.getData());
            Log.d(TAG, "get BatteryLevel is " + batteryLevel);
            TinyDB tinyDB = new TinyDB(getApplicationContext());
            // Stored as text; the reader parses it with Float.parseFloat.
            tinyDB.putString("BatteryLevel", batteryLevel);
        }
        super.onMessageReceived(messageEvent);
    }




}
