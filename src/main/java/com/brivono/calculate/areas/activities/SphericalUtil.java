/*
 * Spherical-earth geometry over LatLng points: headings, the angle between two headings,
 * great-circle distances and path lengths, destination points and polygon areas. Every method
 * converts degrees to radians and works on a sphere whose radius is the literal 6371009.0. Angular
 * results are scaled by that radius, so distances and areas come out in that radius's unit,
 * squared for areas. Distance methods share the private haversine helper, and the area methods sum
 * per-edge terms from computeTriangleAreaTerm.
 */
package com.brivono.calculate.areas.activities;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class SphericalUtil {
    
    /**
     * Subtracts the two headings from origin to get the sweep from the start corner to the end
     * corner, then normalizes it into [0, 360). The clockwise flag returns the complement.
     * Example: headings 10 and 350 give 340, or 20 when clockwise. Equal headings give 0, or 360
     * when clockwise.
     */
    public static double computeAngle(LatLng startingPointCorner, LatLng origin, LatLng endingPointCorner, boolean clockwise) {
        double dTo1 = computeHeading(origin, startingPointCorner);
        double dTo2 = computeHeading(origin, endingPointCorner);
        double dAngle = dTo2 - dTo1;
        while (dAngle < 0.0) {
            dAngle += 360.0;
        }
        while (dAngle >= 360.0) {
            dAngle -= 360.0;
        }
        if (clockwise) {
            return 360.0 - dAngle;
        }
        return dAngle;
    }

    /**
     * Angular distance in radians, which computeDistance multiplies by the radius.
     */
    static double computeDistanceRadians(LatLng latLng1, LatLng latLng2) {
        return haversine(Math.toRadians(latLng1.latitude), Math.toRadians(latLng1.longitude), Math.toRadians(latLng2.latitude), Math.toRadians(latLng2.longitude));
    }
    
    public static double computeArea(List<LatLng> latLngs) {
        return Math.abs(computeSignedArea(latLngs));
    }
    
    public static double computeDistance(LatLng latLng1, LatLng latLng2) {
        return computeDistanceRadians(latLng1, latLng2) * 6371009.0d;
    }

    /**
     * Initial great-circle bearing from the first point toward the second, in degrees from atan2
     * of the standard bearing terms, then handed to MathUtil.wrap with bounds -180 and 180.
     */
    public static double computeHeading(LatLng latLng1, LatLng latLng2) {
        double fromLat = Math.toRadians(latLng1.latitude);
        double fromLng = Math.toRadians(latLng1.longitude);
        double toLat = Math.toRadians(latLng2.latitude);
        double deltaLng = Math.toRadians(latLng2.longitude) - fromLng;
        return MathUtil.wrap(Math.toDegrees(Math.atan2(Math.sin(deltaLng) * Math.cos(toLat), (Math.cos(fromLat) * Math.sin(toLat)) - (Math.sin(fromLat) * Math.cos(toLat) * Math.cos(deltaLng)))), -180.0d, 180.0d);
    }
    
    /**
     * Sums the distances between consecutive points. The loop starts at index 0 again, so its
     * first term pairs the first point with itself before moving on. Fewer than two points yield
     * 0.
     */
    public static double computeLength(List<LatLng> latLngs) {
        if (latLngs.size() < 2) {
            return 0.0;
        }
        double length = 0.0;
        LatLng prevLatLng = latLngs.get(0);
        double prevLat = Math.toRadians(prevLatLng.latitude);
        double prevLng = Math.toRadians(prevLatLng.longitude);
        for (LatLng point : latLngs) {
            double lat = Math.toRadians(point.latitude);
            double lng = Math.toRadians(point.longitude);
            length += haversine(prevLat, prevLng, lat, lng);
            prevLat = lat;
            prevLng = lng;
        }
        return 6371009.0 * length;
    }
    
    public static LatLng computeOffset(LatLng origin, double distance, double heading) {
        // Distance is turned into an angle by dividing by the sphere radius, matching the scaling
        // in computeDistance.
        distance /= 6371009.0;
        heading = Math.toRadians(heading);
        double fromLat = Math.toRadians(origin.latitude);
        double fromLng = Math.toRadians(origin.longitude);
        double cosDistance = Math.cos(distance);
        double sinDistance = Math.sin(distance);
        double sinFromLat = Math.sin(fromLat);
        double cosFromLat = Math.cos(fromLat);
        double sinLat = (cosDistance * sinFromLat) + (Math.cos(heading) * (sinDistance * cosFromLat));
        return new LatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + Math.atan2(Math.sin(heading) * (sinDistance * cosFromLat), cosDistance - (sinFromLat * sinLat))));
    }

    public static double computeSignedArea(List<LatLng> path) {
        return computeSignedAreaOnRadius(path, 6371009.0d);
    }
    
    /**
     * Starting prev at the last point makes the first iteration's edge run from the last point to
     * the first, so the ring closes without a repeated point. The sign depends on vertex order,
     * and fewer than three points return 0.
     */
    static double computeSignedAreaOnRadius(List<LatLng> path, double radius) {
        int size = path.size();
        if (size < 3) {
            return 0.0d;
        }
        double total = 0.0;
        LatLng prevLatLng = path.get(size - 1);
        // Tangent of half the colatitude (π/2 minus latitude), the form computeTriangleAreaTerm
        // expects for both edge endpoints.
        double prevTanLat = Math.tan((1.5707963267948966d - Math.toRadians(prevLatLng.latitude)) / 2.0);
        double prevLng = Math.toRadians(prevLatLng.longitude);
        for (LatLng latLng : path) {
            double tanLat = Math.tan((1.5707963267948966d - Math.toRadians(latLng.latitude)) / 2.0);
            double lng = Math.toRadians(latLng.longitude);
            total += computeTriangleAreaTerm(tanLat, lng, prevTanLat, prevLng);
            prevTanLat = tanLat;
            prevLng = lng;
        }
        return total * (radius * radius);
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        return MathUtil.arcHav(MathUtil.havDistance(lat1, lat2, lng1 - lng2));
    }

    private static double computeTriangleAreaTerm(double tanLat1, double lng1, double tanLat2, double lng2) {
        double deltaLng = lng1 - lng2;
        double tanLatProduct = tanLat1 * tanLat2;
        return 2.0 * Math.atan2(tanLatProduct * Math.sin(deltaLng), (Math.cos(deltaLng) * tanLatProduct) + 1.0);
    }
}
