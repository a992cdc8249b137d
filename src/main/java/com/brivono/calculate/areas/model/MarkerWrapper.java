/*
 * Pairs a map Marker with a creation timestamp and a one-based index. Natural ordering is by
 * timestamp, so sorting wrappers puts them in creation order.
 */
package com.brivono.calculate.areas.model;

import com.google.android.gms.maps.model.Marker;

public class MarkerWrapper implements Comparable<MarkerWrapper> {
    private final long timestamp;
    int index;
    /**
     * transient keeps the marker out of any serialization that honors the modifier.
     */
    private transient Marker marker;

    public MarkerWrapper(Marker marker, long timestamp, int index) {
        this.marker = marker;
        this.timestamp = timestamp;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int compareTo(MarkerWrapper markerWrapper) {
        // Collapses the long difference to -1, 0 or 1; timestamps 5 against 3 give 1.
        long result = timestamp - markerWrapper.getTimestamp();
        if (result > 0) {
            return 1;
        } else if (result == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Marker getMarker() {
        return marker;
    }

    /**
     * The index is stored one-based, so index 1 maps to 0 here.
     */
    public int getZeroBasedIndex() {
        return index - 1;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
