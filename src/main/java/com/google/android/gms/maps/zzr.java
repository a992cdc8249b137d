/*
 * Forwards a point-of-interest click from the map to the stored OnPoiClickListener, passing the
 * PointOfInterest unchanged.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.zzbe;
import com.google.android.gms.maps.model.PointOfInterest;

final class zzr extends zzbe {

    final GoogleMap.OnPoiClickListener g;

    zzr(GoogleMap map, GoogleMap.OnPoiClickListener listener) {
        this.g = listener;
    }

    @Override
    public final void zzb(PointOfInterest pointOfInterest) {
        this.g.onPoiClick(pointOfInterest);
    }
}
