/*
 * Named, numbered list of map points whose natural ordering puts higher ids first.
 */
package com.brivono.calculate.areas.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Measure implements Comparable<Measure> {
    int id;
    String name;
    ArrayList<LatLng> latLngArrayList;

    // Descending by id
    @Override
    public int compareTo(Measure measure) {
        // Subtracting this id from the other's gives descending order: this id 2 against 5 returns
        // 3, which sorts 5 first.
        return measure.getId() - id;
    }

    public int getId() {
        return id;
    }

    public ArrayList<LatLng> getLatLngArrayList() {
        // Never returns null. A missing list yields a fresh empty list, so anything added to that
        // list is not stored in this object.
        return latLngArrayList == null ? new ArrayList<>() : latLngArrayList;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatLngArrayList(ArrayList<LatLng> latLngArrayList) {
        this.latLngArrayList = latLngArrayList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
