/*
 * Calls the stored OnCameraMoveListener's onCameraMove each time zzb is invoked.
 */
package com.google.android.gms.maps;

final class zzw extends com.google.android.gms.maps.internal.zzs {

    final GoogleMap.OnCameraMoveListener g;

    zzw(GoogleMap map, GoogleMap.OnCameraMoveListener listener) {
        this.g = listener;
    }

    @Override
    public final void zzb() {
        this.g.onCameraMove();
    }
}
