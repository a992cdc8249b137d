/*
 * Groups a list of Measure objects with an int maxValue. Both fields are package-private and have
 * no accessors.
 */
package com.brivono.calculate.areas.model;

import java.util.ArrayList;

public class AllMeasure {
    ArrayList<Measure> listMeasure;
    int maxValue;
}
