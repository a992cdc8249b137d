// Stand-in for Google Play services' Api: names a service a GoogleApiClient is built for; it
// carries nothing.
package com.google.android.gms.common.api;

/**
 * Names a service a GoogleApiClient is built for.
 */
public final class Api {

    public Api() {
    }
}
