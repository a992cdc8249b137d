/*
 * Forwards a polyline click from the map: the incoming delegate is wrapped in a new Polyline,
 * which is passed to the stored OnPolylineClickListener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbi;
import com.google.android.gms.maps.model.Polyline;

final class zzp extends zzbi {

    final GoogleMap.OnPolylineClickListener g;

    zzp(GoogleMap map, GoogleMap.OnPolylineClickListener listener) {
        this.g = listener;
    }

    @Override
    public final void zzb(com.google.android.gms.internal.maps.zzap delegate) {
        // A fresh Polyline wrapper is built for each click.
        Polyline polyline = new Polyline(delegate);
        this.g.onPolylineClick(polyline);
    }
}
