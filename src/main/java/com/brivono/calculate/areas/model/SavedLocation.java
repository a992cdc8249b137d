/*
 * Named map position with an order number, whose natural ordering sorts by name in reverse.
 */
package com.brivono.calculate.areas.model;

import com.google.android.gms.maps.model.LatLng;

public class SavedLocation implements Comparable<SavedLocation> {
    LatLng latLng;
    String name;
    int order;

    public SavedLocation(LatLng latLng, String name, int order) {
        this.latLng = latLng;
        this.name = name;
        this.order = order;
    }

    // Descending by name
    @Override
    public int compareTo(SavedLocation savedLocation) {
        // The arguments are swapped relative to an ascending compare, so "B" sorts before "A". A
        // null name on either side throws.
        return savedLocation.getName().compareTo(this.getName());
    }

    public int getOrder() {
        return order;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

}
