package com.brivono.calculate.areas.activities;

/**
 * Haversine helpers for SphericalUtil; angles are in radians unless said otherwise.
 */
public class MathUtil {

    /**
     * Wraps n into [min, max), e.g. wrap(190, -180, 180) is -170.
     */
    public static double wrap(double n, double min, double max) {
        // Values already inside [min, max) come back unchanged; max itself wraps to min, e.g.
        // wrap(180, -180, 180) is -180.
        return (n >= min && n < max) ? n : mod(n - min, max - min) + min;
    }

    private static double mod(double x, double m) {
        // Java's % keeps the sign of x, so adding m and taking % again gives a result in [0, m),
        // e.g. mod(-10, 360) is 350.
        return ((x % m) + m) % m;
    }

    /**
     * hav(x) = sin²(x / 2).
     */
    private static double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    /**
     * Inverse of hav: 2 · asin(sqrt(x)).
     */
    public static double arcHav(double x) {
        return 2 * Math.asin(Math.sqrt(x));
    }

    /**
     * Haversine of the central angle between two points given their latitudes and the longitude
     * difference.
     */
    public static double havDistance(double lat1, double lat2, double dLng) {
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }
}
