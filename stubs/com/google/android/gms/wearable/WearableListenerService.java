/*
 * Stand-in for Google Play services' WearableListenerService (no reachable registry serves it).
 * The phone-watch link lives in this process: a listener service that is created and not yet
 * destroyed is a connected node, and Wearable.MessageApi hands it the messages sent to it.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WearableListenerService extends Service {

    static final List<WearableListenerService> CONNECTED = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        CONNECTED.add(this);
    }

    @Override
    public void onDestroy() {
        CONNECTED.remove(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    String getNodeId() {
        return Integer.toHexString(System.identityHashCode(this));
    }
}
