/*
 * Stand-in for Google Play services' PendingResult (no reachable registry serves it). The
 * in-process Wearable link has its result at once, so await() returns it.
 */
package com.google.android.gms.common.api;

public interface PendingResult<R> {

    R await();
}
