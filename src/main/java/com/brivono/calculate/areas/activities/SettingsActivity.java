/*
 * Shows three checkboxes that choose whether distance, area and perimeter are displayed, in a
 * dialog-like screen that opens and closes with a circular background reveal. onCreate fills the
 * boxes from the intent's config array; once the shared-element enter transition ends, the
 * background grows and the labels fade in. settingsClick centers the tapped view, hides the rest
 * and scales the background. When that transition ends, it returns the three choices with result
 * code 40 and stores them as JSON under config. Back or an outside tap fades the views out and
 * shrinks the background before finishing.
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
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.brivono.calculate.areas.R;

public class SettingsActivity extends BaseActivity {

    private int animDuration;
    private ViewGroup contentRoot;
    private ImageView backgroundView;
    private View[] animatedViews;

    /**
     * The circle starts at the view center, and its full radius is the hypotenuse of half the
     * width and half the height, so it reaches the corners. For 800 by 600 the center is (400,
     * 300) and endRadius is 500. Showing grows from 0 with deceleration; hiding shrinks to 0 with
     * acceleration.
     */
    private Animator createRevealAnimator(boolean show){

        int centerX = backgroundView.getWidth()/2;
        int centerY = backgroundView.getHeight()/2;
        int startRadius = 0;
        int endRadius = (int) Math.hypot(centerX, centerY);

        Animator anim;

        if (show) {
            anim =
                    ViewAnimationUtils.createCircularReveal(backgroundView, centerX,
                            centerY, startRadius, endRadius);

            anim.setInterpolator(new DecelerateInterpolator());
        } else {
            anim =
                    ViewAnimationUtils.createCircularReveal(backgroundView, centerX,
                            centerY, endRadius, startRadius);
            anim.setInterpolator(new AccelerateInterpolator());
        }

        anim.setDuration(animDuration);
        return anim;
    }

    private void finishWithReveal() {
        Animator anim = createRevealAnimator(false);
        // Starts after a full animDuration, by which time the staggered fade-out has begun on
        // every view.
        anim.setStartDelay(animDuration);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                backgroundView.setVisibility(View.INVISIBLE);
                // The only place this screen finishes after back or an outside tap, once the
                // circle has closed.
                supportFinishAfterTransition();

            }
        });
        anim.start();
    }

    private void fadeOutViews() {
        for (int i = 0; i < animatedViews.length ; i++)
        {
            View v = animatedViews[i];
            // Reverse stagger: with 7 views and an animDuration of 300, the step is 300 / 7 = 42
            // ms. The delays run from 294 ms for the first view down to 42 ms for the last.
            long startDelay = ((animDuration / animatedViews.length) * (animatedViews.length - i));
            v.animate().alpha(0).setStartDelay(startDelay);
        }
    }

    private void revealBackground() {
        // Shown before growing, since onCreate hides it on first creation.
        backgroundView.setVisibility(View.VISIBLE);
        createRevealAnimator(true).start();
    }

    private void fadeInViews() {
        for (int i = 0; i < animatedViews.length ; i++) {
            View v = animatedViews[i];
            // Forward stagger with the same 42 ms step for 7 views at 300 ms gives 42, 84 and so
            // on up to 294 ms, so the integer step leaves the last delay short of animDuration.
            long startDelay = ((animDuration / animatedViews.length) * (i + 1));
            v.animate().alpha(1).setStartDelay(startDelay);
        }
    }

    @Override
    public void onBackPressed() {
        fadeOutViews();
        finishWithReveal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        animDuration = getResources().getInteger(R.integer.default_anim_duration);
        contentRoot = findViewById(R.id.content_root);
        backgroundView = findViewById(R.id.background);
        // The views faded in and out; settingsClick hides all but the tapped one.
        animatedViews = new View[]{ findViewById(R.id.area_show_text),
                findViewById(R.id.area_checkbox),
                findViewById(R.id.perimeter_show_text),
                findViewById(R.id.perimeter_checkbox),
                findViewById(R.id.distance_show_text),
                findViewById(R.id.distance_checkbox),
                findViewById(R.id.divider_2),
        };
        // Only on first creation are the background and views hidden, to be revealed when the
        // enter transition ends.
        if (savedInstanceState == null) {
            backgroundView.setVisibility(View.INVISIBLE);

            for (View v : animatedViews) {
                v.setAlpha(0);
            }
        }

        getWindow().getSharedElementEnterTransition().addListener(new TransitionAdapter(){
            @Override
            public void onTransitionEnd(Transition transition) {
                // Removes itself so the reveal and fade-in run once.
                getWindow().getSharedElementEnterTransition().removeListener(this);
                revealBackground();
                fadeInViews();
            }
        });
        // The caller must pass a config array of at least three booleans in the order distance,
        // area, perimeter; settingsClick returns and stores them in that same order.
        boolean[] configs = getIntent().getBooleanArrayExtra("config");
        ((CheckBox)findViewById(R.id.distance_checkbox)).setChecked(configs[0]);
        ((CheckBox)findViewById(R.id.area_checkbox)).setChecked(configs[1]);
        ((CheckBox)findViewById(R.id.perimeter_checkbox)).setChecked(configs[2]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int posY = (int) event.getRawY();
        View closeView = findViewById(R.id.close_settings);
        View titleView = findViewById(R.id.title_settings);
        int closeTop = screenTop(closeView);
        int titleTop = screenTop(titleView);
        boolean inCloseView = false;
        boolean inTitleView = false;
        int rangeHeight = 100;
        // Raw screen Y against the views' screen tops; taps that end outside these bands close
        // the screen.
        if (posY - closeTop <= rangeHeight) {
            inCloseView = true;
        }
        // Example: with closeTop 1000 and titleTop 200, a release at Y 500 gives -500 and -300,
        // both within range, so super handles it. A release at Y 1200 gives 200, more than 100,
        // and closes the screen. Non-UP actions always go to super.
        if (titleTop - posY <= 50) {
            inTitleView = true;
        }
        if (inCloseView && inTitleView || event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        onBackPressed();
        return false;
    }

    /**
     * Runs the chosen-item transition: the tapped view is centered, the other animated views are
     * hidden, and the background is scaled to cover the content. The result is built only when the
     * transition ends.
     */
    public void settingsClick(final View v) {
        Transition changeTransform = TransitionInflater.from(this).
                inflateTransition(R.transition.fade_item_chosen);

        changeTransform.addListener(new TransitionAdapter(){
            @Override
            public void onTransitionEnd(Transition transition) {
                Intent returnIntent = new Intent("settings_action");
                // Read at transition end, so the result holds the boxes' final state, in the order
                // onCreate expects.
                boolean[] configs = {((CheckBox)findViewById(R.id.distance_checkbox)).isChecked(),
                        ((CheckBox)findViewById(R.id.area_checkbox)).isChecked(),
                        ((CheckBox)findViewById(R.id.perimeter_checkbox)).isChecked(),
                };
                returnIntent.putExtra("config", configs);
                setResult(40, returnIntent);
                Libs.saveString(getApplicationContext(), "config", new Gson().toJson(configs));
                supportFinishAfterTransition();
            }
        });

        // Started before the layout changes, so the transition animates from the current state to
        // them.
        TransitionManager.beginDelayedTransition(contentRoot, changeTransform);

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        v.setLayoutParams(layoutParams);

        for (View view : animatedViews) {
            if (view != v) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        int widthPixels = contentRoot.getWidth();
        int heightPixels = contentRoot.getHeight();
        // Example: a 1000 by 2000 content root has a diagonal of about 2236, so a radius of about
        // 1118. With a drawable 200 pixels high, the scale is 1118 / 100, about 11.2.
        double diagonalDistance = Math.sqrt(widthPixels * widthPixels + heightPixels * heightPixels);
        double diagonalRadius = diagonalDistance / 2;

        float circleImageRadius = backgroundView.getDrawable().getIntrinsicHeight() / 2f;

        float scale = (float) diagonalRadius / circleImageRadius;

        // Scaling a copy of the current matrix about the view center keeps the circle centered;
        // the MATRIX scale type makes the view use it.
        Matrix matrix = new Matrix(backgroundView.getImageMatrix());
        matrix.postScale(scale, scale, backgroundView.getWidth() / 2f,
                backgroundView.getHeight() / 2f);
        backgroundView.setScaleType(ImageView.ScaleType.MATRIX);
        backgroundView.setImageMatrix(matrix);
    }
}
