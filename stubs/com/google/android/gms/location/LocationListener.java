// Stand-in for Google Play services' location LocationListener: receives location updates.
package com.google.android.gms.location;

import android.location.Location;

/**
 * Receives location updates.
 */
public interface LocationListener {

    void onLocationChanged(Location location);
}
