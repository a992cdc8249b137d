/*
 * Carries one position fix as longitude, latitude and accuracy, set by the constructor and read
 * back through getters; the class itself never changes them.
 */
package com.brivono.calculate.areas.model;

/**
 * A location fix as BackgroundLocationService broadcasts it, as Gson JSON.
 */
public class CurrentLocation {
    double longitude;
    double latitude;
    float accuracy;

    /**
     * Takes longitude before latitude.
     */
    public CurrentLocation(double longitude, double latitude, float accuracy) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAccuracy() {
        return accuracy;
    }
}
