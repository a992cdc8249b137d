/*
 * Calls the stored OnCameraMoveCanceledListener's onCameraMoveCanceled each time zzb is invoked.
 */
package com.google.android.gms.maps;

final class zzx extends com.google.android.gms.maps.internal.zzq {

    final GoogleMap.OnCameraMoveCanceledListener g;

    zzx(GoogleMap map, GoogleMap.OnCameraMoveCanceledListener listener) {
        this.g = listener;
    }

    @Override
    public final void zzb() {
        this.g.onCameraMoveCanceled();
    }
}
