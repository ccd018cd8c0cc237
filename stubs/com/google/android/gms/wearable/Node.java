/*
 * Stand-in for Google Play services' Wearable Node (no reachable registry serves it): one
 * connected WearableListenerService of this process.
 */
package com.google.android.gms.wearable;

public interface Node {

    String getId();
}
