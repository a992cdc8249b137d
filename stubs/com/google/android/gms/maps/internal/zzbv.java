// Stand-in for the Maps SDK's internal snapshot callback: the map hands the picture either as a
// Bitmap (zzb) or wrapped (zzc); no remote renderer here.
package com.google.android.gms.maps.internal;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Receives a map snapshot, either as a Bitmap (zzb) or wrapped (zzc).
 */
public abstract class zzbv {

    public abstract void zzb(Bitmap bitmap);

    public abstract void zzc(IObjectWrapper wrapper);
}
