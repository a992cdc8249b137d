// Stand-in link between the map and the shapes it draws (markers, polygons, polylines): a shape
// tells its map when it changed or was removed. Not part of the Maps API.
package com.google.android.gms.maps.internal;

/**
 * The map a shape belongs to, told when the shape changed or was removed.
 */
public interface OverlayHost {

    /** The shape changed; the map redraws. */
    void redraw();

    /** The shape was removed; the map drops it and redraws. */
    void remove(Object overlay);
}
