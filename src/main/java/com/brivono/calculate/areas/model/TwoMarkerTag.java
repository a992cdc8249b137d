/*
 * Holds two marker titles. The constructor's first argument becomes first and its second becomes
 * second.
 */
package com.brivono.calculate.areas.model;

public class TwoMarkerTag {
    String first;
    String second;

    public TwoMarkerTag(String title2, String title1) {
        this.first = title2;
        this.second = title1;
    }
}
