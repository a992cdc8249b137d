/*
 * Shows four map-type options that appear only after the shared-element enter transition ends. At
 * that point the background grows with a circular reveal and the options fade in one after
 * another. Tapping an option centres it, hides the others and enlarges the background. When
 * fade_item_chosen ends, the tag's integer goes into LocationActivity.currentMapType and is
 * returned with result 42 in the map_type extra. Back, or a tap outside the option band, fades the
 * options out in reverse order, then shrinks the background with the reverse reveal and finishes.
 */
package com.brivono.calculate.areas.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivono.calculate.areas.R;

public class MapTypeActivity extends BaseActivity{
    private ImageView backgroundView;
    private ViewGroup rootLayout;
    /**
     * Milliseconds read in onCreate. It sets each reveal's length, delays the exit reveal and is
     * divided among the options to stagger the fades.
     */
    private int animDuration;

    /**
     * The radius reaches a corner from the centre, e.g. a 400x300 view gives cx 200, cy 150 and
     * radius 250. Showing grows from 0 and decelerates; hiding shrinks from that radius to 0 and
     * accelerates.
     */
    private Animator createRevealAnimator(boolean show) {
        float finalRadius = 0;

        int cx = backgroundView.getWidth() / 2;
        int cy = backgroundView.getHeight() / 2;

        // Use 2D Pythagoras to find the farthest that the corner could be from the center
        finalRadius = (int) Math.hypot(cx, cy);
        float startRadius = 0F;
        BaseInterpolator interpolator = new DecelerateInterpolator();

        if(!show) {
            // For hiding, swap the radius values
            float temp = startRadius;
            startRadius = finalRadius;
            finalRadius = temp;
            interpolator = new AccelerateInterpolator();
        }
        Animator animator = ViewAnimationUtils.createCircularReveal(backgroundView, cx, cy, startRadius, finalRadius);
        animator.setInterpolator(interpolator);
        animator.setDuration(animDuration);
        return animator;
    }

    private void animateExitAndFinish() {
        Animator animator = createRevealAnimator(false);
        // The delay equals the longest fade-out delay, so the background starts shrinking about
        // when the first option in the array starts fading.
        animator.setStartDelay(animDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the view at the end keeps the background from showing at full size once
                // the reveal's clip is gone.
                backgroundView.setVisibility(View.INVISIBLE);
                supportFinishAfterTransition();
            }
        });
        animator.start();
    }

    /*
    Fade out all the options before starting the exit animation
    */
    private void fadeOutOptions() {
        for (int i = 0; i < mapTypeViews.length; i++) {
            View option = mapTypeViews[i];
            // Descending delays: with animDuration 400 and four options, indexes 0 to 3 wait 400,
            // 300, 200 and 100 ms, so the last option fades first.
            int delay = animDuration / mapTypeViews.length * (mapTypeViews.length - i);
            option.animate().alpha(0F).setStartDelay(delay);
        }
    }

    @Override
    public void onBackPressed() {
        fadeOutOptions();
        animateExitAndFinish();
    }

    /*
    Animate in the options (icons and text)
     */
    private void fadeInOptions() {
        for (int i = 0; i < mapTypeViews.length; i++) {
            View option = mapTypeViews[i];
            // Ascending delays: with animDuration 400, indexes 0 to 3 wait 100, 200, 300 and 400
            // ms, so options appear in array order.
            int delay = animDuration / mapTypeViews.length * (i + 1);
            option.animate()
                    .alpha(1F)
                    .setStartDelay(delay);
        }
    }

    /**
     * Array order sets the stagger order of both fades.
     */
    private View[] mapTypeViews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_map);

        animDuration = getResources().getInteger(R.integer.default_anim_duration);
        rootLayout = findViewById(R.id.content_root);
        backgroundView = findViewById(R.id.background);

        mapTypeViews = new View[]{
                findViewById(R.id.normal),
                findViewById(R.id.satellite),
                findViewById(R.id.terrain),
                findViewById(R.id.hybrid)
        };

        // if the savedInstanceState is null, this is the first launch
        if (savedInstanceState == null) {
            // hide the background until the transition ends (see #revealBackground())
            backgroundView.setVisibility(View.INVISIBLE);
            // hide the options from view until the transition ends
            for (View option : mapTypeViews) {
                option.setAlpha(0f);
            }
        }

        // The reveal and the fade-in wait for this listener, because the background's size is only
        // final once the shared element has arrived.
        getWindow().getSharedElementEnterTransition().addListener(enterTransitionListener);
    }

    private void revealBackground() {
        // unhide the view which is holding the background - using a reveal animation
        backgroundView.setVisibility(View.VISIBLE);
        Animator animator = createRevealAnimator(true);
        animator.start();
    }
    /*
        A TransitionListener will let us know when the shared element transition ends
     */
    private TransitionAdapter enterTransitionListener = new TransitionAdapter() {
        @Override
        public void onTransitionEnd(Transition transition) {
            // Removes itself first so the reveal and fade-in run only once.
            getWindow()
                    .getSharedElementEnterTransition()
                    .removeListener(this);
            revealBackground();
            fadeInOptions();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        View terrain = findViewById(R.id.terrain);
        View normal = findViewById(R.id.normal);
        // A tap ending more than 100 px below the top of terrain or 50 px above normal counts as
        // outside and closes the screen. Both sides are in screen pixels.
        if (event.getAction() == MotionEvent.ACTION_UP && ((y - screenTop(terrain)) > 100 || (screenTop(normal) - y)>50)) {
            onBackPressed();
            // Returns false once the close has started, so the event is not reported as handled.
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void mapChangeClick(View v) {
        Utils.clickFeedback(v.getContext());
        // The tag must hold an integer string, since Integer.parseInt reads it when the transition
        // ends.
        final String mapType = v.getTag().toString();


        Transition enterItemTransition = TransitionInflater.from(this).inflateTransition(R.transition.fade_item_chosen);
        enterItemTransition.addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                Intent intent = new Intent("map_type_action");
                LocationActivity.currentMapType = Integer.parseInt(mapType);
                intent.putExtra("map_type", LocationActivity.currentMapType);
                setResult(42, intent);
                supportFinishAfterTransition();
            }
        });

        // Started before the layout and visibility changes below, so the transition animates them.
        TransitionManager.beginDelayedTransition(rootLayout, enterItemTransition);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // Centring the tapped view in its RelativeLayout parent moves it to the middle as part of
        // the transition.
        v.setLayoutParams(params);

        // hide the other options
        for (View option : mapTypeViews) {
            if (option != v) option.setVisibility(View.INVISIBLE);
        }

        // scale the background so that it covers the diagonal of the root layout
        double widthToScale = Math.sqrt(rootLayout.getHeight() * rootLayout.getHeight() + rootLayout.getWidth() * rootLayout.getWidth()) / 2;
        // Half the root's diagonal divided by half the drawable's height, e.g. a 600x800 root has
        // diagonal 1000, and a drawable 100 tall gives 500 / 50 = 10.
        float scale = (float) widthToScale / (backgroundView.getDrawable().getIntrinsicHeight() / 2F);
        final Matrix matrix = new Matrix(backgroundView.getImageMatrix());
        // Scaling about the view's centre keeps the image centred; switching to MATRIX makes the
        // view draw with this matrix.
        matrix.postScale(scale, scale, backgroundView.getWidth() / 2F, backgroundView.getHeight() / 2F);
        backgroundView.setScaleType(ImageView.ScaleType.MATRIX);
        backgroundView.setImageMatrix(matrix);
    }
}
