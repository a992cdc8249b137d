/*
 * Moves a map marker to a new position over one second by animating its position property. The
 * supplied LatLngInterpolator computes each frame's point from the elapsed fraction and the start
 * and end points.
 */
package com.brivono.calculate.areas.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.util.Property;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MarkerAnimation {


    static void animateMarker(final Marker marker, final LatLng toPosition,
                              final LatLngInterpolator latLngInterpolator,
                              Animator.AnimatorListener listener) {
        TypeEvaluator<LatLng> typeEvaluator = new TypeEvaluator<LatLng>() {
            @Override
            public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                return interpolate(latLngInterpolator, fraction, startValue, endValue);
            }
        };

        // Only the end value is given, so the animator reads the start from the marker through the
        // "position" property and writes each frame back through it.
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, Property.of(Marker.class, LatLng.class, "position"), typeEvaluator, toPosition);
        animator.setDuration(1000L);
        // Added before start so the caller's listener also receives the start and end callbacks.
        animator.addListener(listener);
        animator.start();
    }

    private static LatLng interpolate(LatLngInterpolator latLngInterpolator, float fraction, LatLng startValue, LatLng endValue) {
        return latLngInterpolator.interpolate(fraction, startValue, endValue);
    }

}
