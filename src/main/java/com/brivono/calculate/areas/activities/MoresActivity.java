/*
 * Shows a menu of seven options with the same entrance and exit animations as the map-type screen.
 * After the shared-element enter transition the background is revealed and the options fade in
 * staggered. Back, the close button or a tap outside the option band reverses this and finishes.
 * Picking an option centres it, hides the rest and enlarges the background. When fade_item_chosen
 * ends, the view's tag, compared without regard to case, picks a result code set before the
 * activity fades out. When isUpgraded() is true, the go_pro item is relabelled and only shows a
 * toast.
 */
package com.brivono.calculate.areas.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.widget.TextView;
import android.widget.Toast;

import com.brivono.calculate.areas.R;

public class MoresActivity extends BaseActivity{
    private ImageView backgroundView;
    private ViewGroup rootLayout;
    private int animDuration;

    /**
     * Centred on the background, e.g. a 1080x1920 view gives cx 540, cy 960 and a radius of 1101
     * after truncation. Showing grows from zero; hiding runs the same radii in reverse.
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
        // Waits one animDuration so the option fade-outs get a head start before the background
        // shrinks.
        animator.setStartDelay(animDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Left invisible once the shrink ends, so the background cannot reappear before
                // the activity closes.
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
        for (int i = 0; i < optionViews.length; i++) {
            View option = optionViews[i];
            // With seven options and animDuration 700 each step is 100 ms, so delays run from 700
            // down to 100 and like_fb fades first. Integer division drops remainders, e.g. 400 / 7
            // is 57.
            int delay = animDuration / optionViews.length * (optionViews.length - i);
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
        for (int i = 0; i < optionViews.length; i++) {
            View option = optionViews[i];
            // Same step as fadeOutOptions but ascending: with 700 ms, route_details waits 100 ms
            // and like_fb 700 ms.
            int delay = animDuration / optionViews.length * (i + 1);
            option.animate()
                    .alpha(1F)
                    .setStartDelay(delay);
        }
    }

    private View[] optionViews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mores);

        // Setting a listener here replaces any earlier click handling on go_pro with a long toast.
        if(isUpgraded()) {
            ((TextView) findViewById(R.id.go_pro)).setText("Upgraded");
            findViewById(R.id.go_pro).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(MoresActivity.this, getUpgradedMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }

        animDuration = getResources().getInteger(R.integer.default_anim_duration);
        rootLayout = findViewById(R.id.content_root);
        backgroundView = findViewById(R.id.background);

        // Array order sets the stagger order of both fades.
        optionViews = new View[]{
                findViewById(R.id.route_details),
                findViewById(R.id.travel),
                findViewById(R.id.go_pro),
                findViewById(R.id.share),
                findViewById(R.id.more_app),
                findViewById(R.id.rate),
                findViewById(R.id.like_fb)
        };

        // if the savedInstanceState is null, this is the first launch
        if (savedInstanceState == null) {
            // hide the background until the transition ends (see #revealBackground())
            backgroundView.setVisibility(View.INVISIBLE);
            // hide the options from view until the transition ends
            for (View option : optionViews) {
                option.setAlpha(0f);
            }
        }

        // The reveal and fade-in are deferred to this listener until the shared element has
        // arrived.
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
            // Removes itself first so the reveal and fade-in happen only once.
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
        View closeMores = findViewById(R.id.close_mores);
        View likeFb = findViewById(R.id.like_fb);
        // Taps ending more than 100 px below close_mores' top or 50 px above like_fb's top close
        // the menu; both sides are in screen pixels.
        if (event.getAction() == MotionEvent.ACTION_UP && ((y - screenTop(closeMores)) > 100 || (screenTop(likeFb) - y)>50)) {
            onBackPressed();
            // Returns false once the close has started, so the event counts as unhandled.
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Goes through onBackPressed so the close button gets the same exit animation as Back.
     */
    public void closeClick(View v) {
        onBackPressed();
    }

    public void moresClick(View v) {
        Utils.clickFeedback(v.getContext());
        // The tag is only read when the transition ends; e.g. a tag "Route Details" matches "route
        // details" and sets result 5.
        final String tag = v.getTag().toString();


        Transition enterItemTransition = TransitionInflater.from(this).inflateTransition(R.transition.fade_item_chosen);
        enterItemTransition.addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                if (tag.equalsIgnoreCase("share")) {
                    setResult(4);
                }
                else if(tag.equalsIgnoreCase("travel")){
                    setResult(2);
                }
                else if(tag.equalsIgnoreCase("route details")){
                    setResult(5);
                }
                else if(tag.equalsIgnoreCase("animation modes")){
                    setResult(6);
                }
                else if(tag.equalsIgnoreCase("more_app")){
                    setResult(18);
                }
                else if(tag.equalsIgnoreCase("rate")){
                    setResult(17);
                }
                else  if(tag.equalsIgnoreCase("go_pro_app")){
                    setResult(19);
                }
                else  if(tag.equalsIgnoreCase("Facebook")){
                    setResult(43);
                }
                else {
                    // A tag matching no name finishes without calling setResult, so the caller
                    // receives the activity's default result code.
                    finish();
                    // 0 for the enter animation leaves the screen underneath still; only this
                    // activity fades out.
                    overridePendingTransition(0, android.R.anim.fade_out);
                    return;
                }
                finish();
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        });

        // Begun before the changes below so the move, the hiding of the other options and the
        // rescale are all animated.
        TransitionManager.beginDelayedTransition(rootLayout, enterItemTransition);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        v.setLayoutParams(params);

        // hide the other options
        for (View option : optionViews) {
            // The tapped view stays visible while the others become invisible but keep their
            // layout space.
            if (option != v) option.setVisibility(View.INVISIBLE);
        }

        // scale the background so that it covers the diagonal of the root layout
        double widthToScale = Math.sqrt(rootLayout.getHeight() * rootLayout.getHeight() + rootLayout.getWidth() * rootLayout.getWidth()) / 2;
        // E.g. a 1080x1920 root has half-diagonal about 1101; a drawable 200 tall gives 1101 /
        // 100, a scale of about 11.
        float scale = (float) widthToScale / (backgroundView.getDrawable().getIntrinsicHeight() / 2F);
        final Matrix matrix = new Matrix(backgroundView.getImageMatrix());
        // Scaled about the view's centre so the image grows evenly; MATRIX makes the view draw
        // with the new matrix.
        matrix.postScale(scale, scale, backgroundView.getWidth() / 2F, backgroundView.getHeight() / 2F);
        backgroundView.setScaleType(ImageView.ScaleType.MATRIX);
        backgroundView.setImageMatrix(matrix);
    }
}
