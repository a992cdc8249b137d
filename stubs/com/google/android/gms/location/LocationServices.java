// Stand-in for Google Play services' LocationServices: the location API for GoogleApiClient and the
// fused provider, which here is Android's own LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * The location API for GoogleApiClient and the fused provider, which here is Android's own
 * LocationManager.
 */
public final class LocationServices {

    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
