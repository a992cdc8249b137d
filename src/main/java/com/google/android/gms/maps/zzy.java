/*
 * Calls the stored OnCameraIdleListener's onCameraIdle each time zzb is invoked.
 */
package com.google.android.gms.maps;

final class zzy extends com.google.android.gms.maps.internal.zzo {

    final GoogleMap.OnCameraIdleListener g;

    zzy(GoogleMap map, GoogleMap.OnCameraIdleListener listener) {
        this.g = listener;
    }

    @Override
    public final void zzb() {
        this.g.onCameraIdle();
    }
}
