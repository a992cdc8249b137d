// Stand-in for Google Play services' GooglePlayServicesUtil: the stand-in services (location on top
// of Android's LocationManager) are always there, so availability is always SUCCESS.
package com.google.android.gms.common;

import android.content.Context;

/**
 * Tells whether Google Play services can be used.
 */
public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
