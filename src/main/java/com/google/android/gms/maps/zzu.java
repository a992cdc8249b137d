/*
 * Passes each camera position from the map unchanged to the stored OnCameraChangeListener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

final class zzu extends com.google.android.gms.maps.internal.zzm {

    final GoogleMap.OnCameraChangeListener g;

    zzu(GoogleMap map, GoogleMap.OnCameraChangeListener listener) {
        this.g = listener;
    }

    @Override
    public final void zzb(CameraPosition position) {
        this.g.onCameraChange(position);
    }
}
