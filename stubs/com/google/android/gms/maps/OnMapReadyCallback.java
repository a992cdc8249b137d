// Stand-in for the Maps SDK's OnMapReadyCallback: receives the map once its view exists.
package com.google.android.gms.maps;

/**
 * Receives the map once its view exists.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
