/*
 * Interpolates between two map coordinates along a great circle, giving the point at a given
 * fraction of the way from one to the other. Spherical turns both points into 3D unit vectors,
 * blends them with slerp weights, and converts the result back to degrees.
 */
package com.brivono.calculate.areas.activities;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {

    LatLng interpolate(float fraction, LatLng a, LatLng b);

    class Spherical implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng from, LatLng to) {
            double fromLat = Math.toRadians(from.latitude);
            double fromLng = Math.toRadians(from.longitude);
            double toLat = Math.toRadians(to.latitude);
            double toLng = Math.toRadians(to.longitude);
            double cosFromLat = Math.cos(fromLat);
            double cosToLat = Math.cos(toLat);
            // Computes Spherical interpolation coefficients.
            double angle = computeAngularDistance(fromLat, fromLng, toLat, toLng);
            double sinAngle = Math.sin(angle);
            // When the points are nearly the same or nearly opposite, sin of the angle falls below
            // 1e-6. The weights would then divide by almost zero, so the start point is returned
            // instead.
            if (sinAngle < 1E-6) {
                return from;
            }
            // For a 90-degree arc at fraction 0.5, both weights are sin(45°) / 1, about 0.707.
            double a = Math.sin((1 - fraction) * angle) / sinAngle;
            double b = Math.sin(fraction * angle) / sinAngle;
            // Converts from polar to vector and interpolate.
            double x = a * cosFromLat * Math.cos(fromLng) + b * cosToLat * Math.cos(toLng);
            double y = a * cosFromLat * Math.sin(fromLng) + b * cosToLat * Math.sin(toLng);
            double z = a * Math.sin(fromLat) + b * Math.sin(toLat);
            // Converts interpolated vector back to polar.
            double lat = Math.atan2(z, Math.sqrt(x * x + y * y));
            // atan2 keeps the longitude between -180 and 180 degrees.
            double lng = Math.atan2(y, x);
            return new LatLng(Math.toDegrees(lat), Math.toDegrees(lng));
        }

        private double computeAngularDistance(double fromLat, double fromLng, double toLat,
                                              double toLng) {
            // Haversine formula for the central angle between two points.
            return Math.asin(Math.sqrt(Math.pow(Math.sin((fromLat - toLat) / 2), 2) +
                    Math.cos(fromLat) * Math.cos(toLat) * Math.pow(Math.sin((fromLng - toLng) / 2), 2))) * 2;
        }
    }
}
