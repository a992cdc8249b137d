// Stand-in for the Maps SDK's Polygon: a filled outline on the stand-in map, which redraws on each
// change. The constructor is for the map (GoogleMap.addPolygon).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.internal.OverlayHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled outline on the stand-in map, which redraws on each change.
 */
public final class Polygon {

    private final String id;
    private final OverlayHost host;
    private List<LatLng> points;
    private int strokeColor;
    private final float strokeWidth;
    private int fillColor;
    private final boolean visible;

    public Polygon(String id, PolygonOptions options, OverlayHost host) {
        this.id = id;
        this.host = host;
        this.points = new ArrayList<>(options.getPoints());
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
        this.fillColor = options.getFillColor();
        this.visible = options.isVisible();
    }

    /** A copy; changing it does not change the polygon. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        host.remove(this);
    }
}
