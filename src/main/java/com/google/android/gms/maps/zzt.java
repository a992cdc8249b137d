/*
 * Links a LocationSource to the map. activate wraps this object and the given delegate in a new
 * zzl and hands it to the source; deactivate is passed straight through.
 */
package com.google.android.gms.maps;

final class zzt extends com.google.android.gms.maps.internal.zzj {

    final LocationSource g;

    zzt(GoogleMap map, LocationSource source) {
        this.g = source;
    }

    @Override
    public final void activate(com.google.android.gms.maps.internal.zzaj delegate) {
        zzl locationListener = new zzl(this, delegate);
        this.g.activate(locationListener);
    }

    @Override
    public final void deactivate() {
        this.g.deactivate();
    }
}
