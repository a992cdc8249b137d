// Stand-in for the Maps SDK's CameraUpdate: a camera move made by CameraUpdateFactory, worked out
// against the map's current camera and surface when the map applies it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move made by CameraUpdateFactory, worked out against the map's current camera and
 * surface when the map applies it.
 */
public abstract class CameraUpdate {

    CameraUpdate() {
    }

    abstract CameraPosition apply(GoogleMap map);
}
