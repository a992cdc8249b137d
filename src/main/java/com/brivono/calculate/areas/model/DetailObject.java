package com.brivono.calculate.areas.model;

/**
 * One line of edge detail: the title (e.g. "1-->2 [ m ] = "), the converted value as text and the
 * raw length in meters.
 */
public class DetailObject {
    String value;
    String title;
    /**
     * Holds the unconverted length; this class does not keep value in step with it.
     */
    double meters;

    public DetailObject(String value, String title, double meters) {
        this.value = value;
        this.title = title;
        this.meters = meters;
    }

    public String getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    public double getMeters() {
        return meters;
    }
}
