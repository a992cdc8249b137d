/*
 * Forwards a map click to the stored OnMapClickListener, passing the clicked LatLng unchanged.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

final class zzz extends com.google.android.gms.maps.internal.zzam {

    final GoogleMap.OnMapClickListener g;

    zzz(GoogleMap map, GoogleMap.OnMapClickListener listener) {
        this.g = listener;
    }

    @Override
    public final void zzb(LatLng latLng) {
        this.g.onMapClick(latLng);
    }
}
