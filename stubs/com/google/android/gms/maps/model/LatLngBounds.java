// Stand-in for the Maps SDK's LatLngBounds: a latitude range and a longitude range, the latter
// allowed to cross the 180th meridian (west greater than east).
package com.google.android.gms.maps.model;

/**
 * A latitude range and a longitude range, the latter allowed to cross the 180th meridian (west
 * greater than east).
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Unlike the SDK, a southern latitude above the northern one is not rejected with
     * IllegalArgumentException.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        double west = southwest.longitude;
        double east = northeast.longitude;
        double longitude = west <= east ? (west + east) / 2.0 : (west + east + 360.0) / 2.0;
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0, longitude);
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    private static boolean containsLongitude(double west, double east, double longitude) {
        if (west <= east) {
            return west <= longitude && longitude <= east;
        }
        return west <= longitude || longitude <= east;
    }

    /**
     * Grows the smallest bounds around the included points; a new longitude widens the side that
     * needs the shorter stretch.
     */
    public static final class Builder {

        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double longitude = point.longitude;
            if (Double.isNaN(west)) {
                west = longitude;
                east = longitude;
            } else if (!containsLongitude(west, east, longitude)) {
                if (degreesEastward(longitude, west) < degreesEastward(east, longitude)) {
                    west = longitude;
                } else {
                    east = longitude;
                }
            }
            return this;
        }

        /**
         * Throws IllegalStateException when no point was included.
         */
        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }

        private static double degreesEastward(double from, double to) {
            return ((to - from) % 360.0 + 360.0) % 360.0;
        }
    }
}
