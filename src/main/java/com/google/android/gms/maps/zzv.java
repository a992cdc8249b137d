/*
 * Passes the camera-move-started reason code unchanged to the stored OnCameraMoveStartedListener.
 */
package com.google.android.gms.maps;

final class zzv extends com.google.android.gms.maps.internal.zzu {

    final GoogleMap.OnCameraMoveStartedListener g;

    zzv(GoogleMap map, GoogleMap.OnCameraMoveStartedListener listener) {
        this.g = listener;
    }

    @Override
    public final void zzb(int reason) {
        this.g.onCameraMoveStarted(reason);
    }
}
