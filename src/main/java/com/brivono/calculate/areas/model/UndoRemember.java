/*
 * Records one undoable marker edit: the operation (create, move or remove), the marker involved, a
 * creation time, a number and a list of positions. Callers fill it through setters. Nothing is set
 * at construction, so getters return null or zero until each value is assigned.
 */
package com.brivono.calculate.areas.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;

public class UndoRemember {
    private Marker marker;
    private long createdTime;
    private int number;
    private ArrayList<LatLng> latLngArrayList;
    private OPERATION_TYPE operationType;

    public ArrayList<LatLng> addPoint(LatLng latLng) {
        // Requires a list set first through setLatLngs or setLatLngArrayList; otherwise this
        // throws NullPointerException. It returns the stored list itself, not a copy.
        latLngArrayList.add(latLng);
        return latLngArrayList;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public ArrayList<LatLng> getLatLngArrayList() {
        return latLngArrayList;
    }

    public Marker getMarker() {
        return marker;
    }

    public int getNumber() {
        return number;
    }

    public OPERATION_TYPE getOperationType() {
        return operationType;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setLatLngArrayList(ArrayList<LatLng> latLngArrayList) {
        this.latLngArrayList = latLngArrayList;
    }

    public void setLatLngs(LatLng... latLngs) {
        // Replaces any earlier list with a fresh, growable list holding the given points in order.
        // A bare Arrays.asList result is fixed-size and would make addPoint throw.
        this.latLngArrayList = new ArrayList<>();
        this.latLngArrayList.addAll(Arrays.asList(latLngs));
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOperationType(OPERATION_TYPE operationType) {
        this.operationType = operationType;
    }

    public enum OPERATION_TYPE {
        CREATE_MARKER,
        MOVE_MARKER,
        REMOVE_MARKER
    }
}
