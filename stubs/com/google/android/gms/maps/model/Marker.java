// Stand-in for the Maps SDK's Marker: a marker on the stand-in map, which redraws on each change.
// getIcon, getAnchorU and getAnchorV are the stand-in's accessors for its renderer; the constructor
// is for the map (GoogleMap.addMarker).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.internal.OverlayHost;

/**
 * A marker on the stand-in map, which redraws on each change.
 */
public final class Marker {

    private final String id;
    private final OverlayHost host;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private float rotation;
    private boolean flat;
    private boolean draggable;
    private boolean visible;
    private boolean infoWindowShown;

    public Marker(String id, MarkerOptions options, OverlayHost host) {
        this.id = id;
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon() != null ? options.getIcon() : BitmapDescriptorFactory.defaultMarker();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.rotation = options.getRotation();
        this.flat = options.isFlat();
        this.draggable = options.isDraggable();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Accepts null, unlike the SDK, which throws IllegalArgumentException for a null position.
     */
    public void setPosition(LatLng latLng) {
        this.position = latLng;
        host.redraw();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        host.redraw();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        host.redraw();
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
        host.redraw();
    }

    public boolean isDraggable() {
        return draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        host.redraw();
    }

    /** As in the SDK, only a marker with a title shows an info window. */
    public void showInfoWindow() {
        infoWindowShown = title != null;
        host.redraw();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        host.remove(this);
    }
}
