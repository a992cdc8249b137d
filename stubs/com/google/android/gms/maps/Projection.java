// Stand-in for the Maps SDK's Projection: converts between map points and surface pixels for the
// camera at the time it was made. Web Mercator with a 256 px world at zoom 0 (no density scaling),
// the camera target at the centre of the padded surface; tilt and bearing are ignored.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Converts between map points and surface pixels for the camera at the time it was made.
 */
public final class Projection {

    static final double TILE_SIZE = 256.0;
    /** Mercator's latitude limit; points beyond it are drawn on it. */
    private static final double MAX_LATITUDE = 85.05112878;

    private final double targetX;
    private final double targetY;
    private final double worldSize;
    private final double centreX;
    private final double centreY;

    Projection(CameraPosition camera, double centreX, double centreY) {
        this.targetX = worldX(camera.target.longitude);
        this.targetY = worldY(camera.target.latitude);
        this.worldSize = TILE_SIZE * Math.pow(2.0, camera.zoom);
        this.centreX = centreX;
        this.centreY = centreY;
    }

    /** Rounded to whole pixels. */
    public Point toScreenLocation(LatLng location) {
        double x = centreX + (worldX(location.longitude) - targetX) * worldSize;
        double y = centreY + (worldY(location.latitude) - targetY) * worldSize;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = targetX + (point.x - centreX) / worldSize;
        double y = targetY + (point.y - centreY) / worldSize;
        return new LatLng(latitudeOf(y), x * 360.0 - 180.0);
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI);
    }

    /** Reverses worldY. */
    static double latitudeOf(double worldY) {
        return Math.toDegrees(2.0 * Math.atan(Math.exp((0.5 - worldY) * 2.0 * Math.PI)) - Math.PI / 2.0);
    }
}
