// Stand-in for Google Play services' ConnectionResult: the outcome of connecting to the services.
// No resolution (PendingIntent) is ever offered here.
package com.google.android.gms.common;

/**
 * The outcome of connecting to the services.
 */
public final class ConnectionResult {

    public static final int SUCCESS = 0;

    public boolean hasResolution() {
        return false;
    }
}
