/*
 * Checks SphericalUtil's area, length, distance, heading and angle results against the small
 * square worked out in the class comment. It also covers too few points and reversed winding. Each
 * assertion's tolerance matches the rounding of its expected value.
 */
package com.brivono.calculate.areas.activities;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * A field of 0.001° by 0.001° on the equator: each side is 6371009 m × 0.001 × π / 180 =
 * 111.195 m, so its area is 12364.4 m², its perimeter 444.78 m, and its corners are right angles.
 */
public class SphericalUtilTest {

    /**
     * The corners run counter-clockwise with north up: A at the origin, B east of it, C north-east
     * and D north. So A to B heads east (90) and A to D heads north (0).
     */
    static final LatLng A = new LatLng(0, 0), B = new LatLng(0, 0.001), C = new LatLng(0.001, 0.001), D = new LatLng(0.001, 0);
    static final List<LatLng> FIELD = Arrays.asList(A, B, C, D);

    @Test
    public void fieldOfKnownSide() {
        assertEquals(12364.4, SphericalUtil.computeArea(FIELD), 0.5);
        // Repeating A closes the ring and adds the fourth side, 4 × 111.195 = 444.78. The open
        // FIELD list at the next line sums only three sides, 333.59.
        assertEquals(444.78, SphericalUtil.computeLength(Arrays.asList(A, B, C, D, A)), 0.01);
        assertEquals(333.59, SphericalUtil.computeLength(FIELD), 0.01);
        assertEquals(111.195, SphericalUtil.computeDistance(A, B), 0.001);
        assertEquals(90, SphericalUtil.computeHeading(A, B), 1e-6);
        assertEquals(0, SphericalUtil.computeHeading(A, D), 1e-6);
        // C to A points south-west, and headings run from -180 to 180, so the expected value is
        // -135 rather than 225.
        assertEquals(-135, SphericalUtil.computeHeading(C, A), 0.01);
        assertEquals(90, SphericalUtil.computeAngle(A, B, C, false), 0.01);
        // The flag measures the other side of the corner: 360 - 90 = 270.
        assertEquals(270, SphericalUtil.computeAngle(A, B, C, true), 0.01);
    }

    @Test
    public void fewerThanThreePointsHaveNoArea() {
        assertEquals(0, SphericalUtil.computeArea(Arrays.asList(A, B)), 0);
        assertEquals(0, SphericalUtil.computeLength(Arrays.asList(A)), 0);
    }

    @Test
    public void windingGivesTheSignOfTheArea() {
        // Reversing the vertex order flips the sign of the area, and the counter-clockwise FIELD
        // gives the positive value checked next.
        assertEquals(SphericalUtil.computeSignedArea(FIELD), -SphericalUtil.computeSignedArea(Arrays.asList(D, C, B, A)), 1e-6);
        assertEquals(12364.4, SphericalUtil.computeSignedArea(FIELD), 0.5);
    }
}
