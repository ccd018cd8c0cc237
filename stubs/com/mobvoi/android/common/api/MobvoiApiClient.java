/*
 * Stand-in for Mobvoi's API client, which no reachable registry serves. MainActivity only declares
 * a field of this type, so the stand-in has no members.
 */
package com.mobvoi.android.common.api;

public interface MobvoiApiClient {
}
