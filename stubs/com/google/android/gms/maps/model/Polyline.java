// Stand-in for the Maps SDK's Polyline: a line through points on the stand-in map, which redraws on
// each change. The constructor is for the map (GoogleMap.addPolyline).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.internal.OverlayHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through points on the stand-in map, which redraws on each change.
 */
public final class Polyline {

    private final String id;
    private final OverlayHost host;
    private List<LatLng> points;
    private int color;
    private final float width;
    private final boolean visible;

    public Polyline(String id, PolylineOptions options, OverlayHost host) {
        this.id = id;
        this.host = host;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.visible = options.isVisible();
    }

    /** A copy; changing it does not change the polyline. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        host.remove(this);
    }
}
