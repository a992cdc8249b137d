// Stand-in for the Maps SDK's internal map-click callback: the map hands the clicked coordinate to
// zzb; no remote renderer here.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.model.LatLng;

/**
 * Receives the coordinate of a map click.
 */
public abstract class zzam {

    public abstract void zzb(LatLng latLng);
}
