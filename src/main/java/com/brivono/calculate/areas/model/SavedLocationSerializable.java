/*
 * Flat public-field copy of SavedLocation that stores latitude and longitude as plain doubles.
 * fromSavedLocation and toSavedLocation convert in each direction and carry the name and order
 * over unchanged.
 */
package com.brivono.calculate.areas.model;

import com.google.android.gms.maps.model.LatLng;

public class SavedLocationSerializable {
    public double latitude;
    public double longitude;
    public String name;
    public int order;

    public static SavedLocationSerializable fromSavedLocation(SavedLocation savedLocation) {
        SavedLocationSerializable savedLocationSerializable = new SavedLocationSerializable();
        savedLocationSerializable.latitude = savedLocation.getLatLng().latitude;
        savedLocationSerializable.longitude = savedLocation.getLatLng().longitude;
        savedLocationSerializable.name = savedLocation.getName();
        savedLocationSerializable.order = savedLocation.getOrder();
        return savedLocationSerializable;
    }

    public SavedLocation toSavedLocation() {
        // Builds a new LatLng on each call. LatLng clamps latitude and wraps longitude into range,
        // so out-of-range stored values come back adjusted.
        return new SavedLocation(new LatLng(latitude, longitude), name, order);
    }
}
