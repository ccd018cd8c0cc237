/*
 * Stand-in for Google Play services' Api token (no reachable registry serves it): Wearable.API is
 * one, handed to GoogleApiClient.Builder.addApi.
 */
package com.google.android.gms.common.api;

public final class Api {
}
