/*
 * Stand-in for Google Play services' Wearable MessageEvent (no reachable registry serves it): the
 * path and bytes that a sender gave MessageApi.sendMessage.
 */
package com.google.android.gms.wearable;

public interface MessageEvent {

    String getPath();

    byte[] getData();
}
