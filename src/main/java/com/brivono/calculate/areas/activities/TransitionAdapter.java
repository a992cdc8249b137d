package com.brivono.calculate.areas.activities;

import android.transition.Transition;

/**
 * Transition listener with empty methods, so callers override only the events they need.
 */
public class TransitionAdapter implements Transition.TransitionListener {

    /**
     * TransitionListener requires all five callbacks; each is left empty so an event a subclass
     * does not override does nothing.
     */
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
