/*
 * Delivers a map snapshot to the stored SnapshotReadyCallback by two paths: a Bitmap passed
 * directly, or one unwrapped from an IObjectWrapper.
 */
package com.google.android.gms.maps;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.zzbv;

final class zzq extends zzbv {

    final GoogleMap.SnapshotReadyCallback g;

    zzq(GoogleMap map, GoogleMap.SnapshotReadyCallback callback) {
        this.g = callback;
    }

    @Override
    public final void zzb(Bitmap bitmap) {
        this.g.onSnapshotReady(bitmap);
    }

    @Override
    public final void zzc(IObjectWrapper wrapper) {
        // The cast expects the wrapper to hold a Bitmap; any other object throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) ObjectWrapper.unwrap(wrapper);
        this.g.onSnapshotReady(bitmap);
    }
}
