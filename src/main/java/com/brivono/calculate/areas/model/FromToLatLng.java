/*
 * Describes one segment between two map points, identified by zero-based ids, and precomputes its
 * displayed length. The constructor calls executeDetail, which measures the spherical distance in
 * meters, converts it to LocationActivity's current unit and stores the result as a DetailObject.
 * reloadPosition and the setters change the endpoints without recomputing, so executeDetail must
 * run again for the detail to match them.
 */
package com.brivono.calculate.areas.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.brivono.calculate.areas.activities.LocationActivity;
import com.brivono.calculate.areas.activities.SphericalUtil;

public class FromToLatLng {

    final int fromId;
    final int toId;
    DetailObject detailObject;
    LatLng from;
    LatLng to;

    public FromToLatLng(LatLng from, LatLng to, int fromId, int toId) {
        this.from = from;
        this.to = to;
        this.fromId = fromId;
        this.toId = toId;
        executeDetail();
    }

    public void executeDetail() {
        double meters = SphericalUtil.computeDistance(from, to);
        String unit = LocationActivity.getDistanceUnitLabel();
        double distance = LocationActivity.convertDistance(9, meters, LocationActivity.distanceUnit);

        // The label shows one-based ids: fromId 0 and toId 2 give "1-->3 [ unit ] = ". The raw
        // meters are kept beside the converted string.
        detailObject = new DetailObject(String.valueOf(distance),
                (fromId + 1) + "-->" + (toId + 1) + " [ " + unit + " ] = ", meters);
    }

    public DetailObject getDetailObject() {
        return detailObject;
    }

    public LatLng getFrom() {
        return from;
    }

    public int getFromId() {
        return fromId;
    }

    public LatLng getTo() {
        return to;
    }

    public int getToId() {
        return toId;
    }

    public void reloadPosition(Marker first, Marker second) {
        from = first.getPosition();
        to = second.getPosition();
    }

    public void setFrom(LatLng from) {
        this.from = from;
    }

    public void setTo(LatLng to) {
        this.to = to;
    }
}
