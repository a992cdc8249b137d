/*
 * Forwards a change in map capabilities to the stored OnMapCapabilitiesChangedListener, wrapping
 * the incoming delegate in a new MapCapabilities each time.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MapCapabilities;

final class zzs extends com.google.android.gms.maps.internal.zzak {

    final GoogleMap.OnMapCapabilitiesChangedListener g;

    zzs(GoogleMap map, GoogleMap.OnMapCapabilitiesChangedListener listener) {
        this.g = listener;
    }

    @Override
    public final void zzb(com.google.android.gms.internal.maps.zzae delegate) {
        MapCapabilities capabilities = new MapCapabilities(delegate);
        this.g.onMapCapabilitiesChanged(capabilities);
    }
}
