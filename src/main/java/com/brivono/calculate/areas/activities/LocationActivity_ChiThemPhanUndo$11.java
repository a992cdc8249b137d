package com.brivono.calculate.areas.activities;

import android.view.View;
import android.view.animation.Animation;

class LocationActivity_ChiThemPhanUndo$11 implements Animation.AnimationListener {
    final LocationActivity_ChiThemPhanUndo activity;
    
    LocationActivity_ChiThemPhanUndo$11(final LocationActivity_ChiThemPhanUndo activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Setting it in the end callback keeps the layout visible while
        // animating, then frees its space.
        this.activity.listItemLayout.setVisibility(View.GONE);
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
