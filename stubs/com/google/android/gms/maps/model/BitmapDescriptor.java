// Stand-in for the Maps SDK's BitmapDescriptor: a marker picture, either a Bitmap or the default
// marker in a hue. getBitmap and getHue are the stand-in's accessors for its renderer.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker picture, either a Bitmap or the default marker in a hue.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, float hue) {
        this.bitmap = bitmap;
        this.hue = hue;
    }

    /** The picture, or null for a default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The default marker's hue in degrees; unused when there is a bitmap. */
    public float getHue() {
        return hue;
    }
}
