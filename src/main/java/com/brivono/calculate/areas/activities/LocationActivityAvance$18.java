package com.brivono.calculate.areas.activities;

import android.view.View;
import android.view.animation.Animation;

class LocationActivityAvance$18 implements Animation.AnimationListener {
    final LocationActivityAvance activity;
    
    LocationActivityAvance$18(final LocationActivityAvance activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Hiding only at animation end lets the animation play before the layout
        // stops taking space.
        this.activity.listItemLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
