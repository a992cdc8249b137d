// Stand-in for the Maps SDK's CameraUpdateFactory: makes camera moves; no network here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Makes camera moves.
 */
public final class CameraUpdateFactory {

    /** Zoom used by newLatLngBounds while the map surface has no size yet. */
    private static final float UNSIZED_BOUNDS_ZOOM = 15.0f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                CameraPosition current = map.getCameraPosition();
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        };
    }

    /**
     * Centres the bounds and zooms so they fill the padded surface less padding pixels on each
     * side, with tilt and bearing 0. Before the surface has a size it centres on the bounds at
     * zoom 15.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                if (map.viewportWidth() <= 0 || map.viewportHeight() <= 0) {
                    // The SDK throws IllegalStateException for a map without a size instead of
                    // falling back.
                    return CameraPosition.fromLatLngZoom(bounds.getCenter(), UNSIZED_BOUNDS_ZOOM);
                }
                double west = bounds.southwest.longitude;
                double east = bounds.northeast.longitude;
                double spanX = (east >= west ? east - west : east + 360.0 - west) / 360.0;
                double top = Projection.worldY(bounds.northeast.latitude);
                double bottom = Projection.worldY(bounds.southwest.latitude);
                double width = Math.max(1, map.viewportWidth() - 2 * padding);
                double height = Math.max(1, map.viewportHeight() - 2 * padding);
                double scale = Math.min(width / (spanX * Projection.TILE_SIZE),
                        height / ((bottom - top) * Projection.TILE_SIZE));
                float zoom = (float) (Math.log(scale) / Math.log(2.0));
                LatLng target = new LatLng(Projection.latitudeOf((top + bottom) / 2.0),
                        bounds.getCenter().longitude);
                return new CameraPosition(target, zoom, 0.0f, 0.0f);
            }
        };
    }
}
