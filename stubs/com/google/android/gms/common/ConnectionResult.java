/*
 * Stand-in for Google Play services' ConnectionResult (no reachable registry serves it). The
 * in-process Wearable link never fails, so no result is ever made; only the type is used.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
