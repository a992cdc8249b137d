/*
 * Shows a full-screen note editor that fades in over a circular reveal once the shared-element
 * enter transition ends, and fades out and shrinks the reveal on back or on an outside tap. The
 * user types note text and picks a color from tagged views; okCreateNoteClick validates the text,
 * animates the chosen view to the center while scaling the background over the screen, and returns
 * the text and color as a result when that transition ends. The fields contentRoot, background and
 * animatedViews are shared by every animation helper, and onCreate must fill them before any of
 * them runs.
 */
package com.brivono.calculate.areas.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivono.calculate.areas.R;

public class NotesActivity extends BaseActivity {

    /**
     * Root that the confirm transition animates; its size also sets the background scale.
     */
    private ViewGroup contentRoot;
    private ImageView background;
    /**
     * Views faded in and out in array order; here it holds only the note area.
     */
    private View[] animatedViews;
    private int animDuration;
    private EditText noteContent;
    /**
     * Tag string of the last color picked; it stays null until selectColorForNote runs, and that
     * null is what goes into the result.
     */
    String noteColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        animDuration = getResources().getInteger(R.integer.default_anim_duration);

        contentRoot = findViewById(R.id.content_root);
        background = findViewById(R.id.background);
        noteContent = findViewById(R.id.note_content);
        animatedViews = new View[]{
                findViewById(R.id.note_area)};

        // Only a fresh start hides the background and views, because the enter-transition listener
        // below is what reveals them again.
        if (savedInstanceState == null) {
            background.setVisibility(View.INVISIBLE);

            for (View view : animatedViews)
                view.setAlpha(0);
        }

        getWindow().getSharedElementEnterTransition().addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself so the reveal and fade-in run once, not on later
                // uses of the same transition.
                getWindow().getSharedElementEnterTransition().removeListener(this);
                showBackground();
                fadeInViews();
            }
        });
    }

    // A tap that ends too far from the note area closes the screen.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchY = (int) event.getRawY();
        View titleBar = findViewById(R.id.ok_create_note);
        View divider = findViewById(R.id.divider);

        // Only a finger lift counts; for example, with the title bar's screen top at 400, a lift
        // at 520 gives 120 > 100 and closes the screen.
        if (event.getAction() == MotionEvent.ACTION_UP && (touchY - screenTop(titleBar) > 100 || screenTop(divider) - touchY > 50)) {
            onBackPressed();
            // Returning false after starting the close animation means this event is not handled
            // further.
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Builds a circular reveal centered on the background; the radius is half the diagonal so the
     * circle reaches the corners, e.g. a 1080x1920 view gives cx 540, cy 960 and radius about
     * 1101.
     */
    private Animator createRevealAnimator(boolean show) {
        int cx = background.getWidth() / 2;
        int cy = background.getHeight() / 2;
        int radius = (int) Math.hypot(cx, cy);

        BaseInterpolator interpolator;
        Animator animator;
        if (show) {
            animator = ViewAnimationUtils.createCircularReveal(background, cx, cy, 0, radius);
            interpolator = new DecelerateInterpolator();
        } else {
            animator = ViewAnimationUtils.createCircularReveal(background, cx, cy, radius, 0);
            interpolator = new AccelerateInterpolator();
        }

        animator.setInterpolator(interpolator);
        animator.setDuration(animDuration);
        return animator;
    }


    private void hideAndFinish() {
        Animator finishCircularReveal = createRevealAnimator(false);
        // Waits one full duration so the shrinking circle starts after fadeOutViews has begun
        // hiding the views.
        finishCircularReveal.setStartDelay(animDuration);
        finishCircularReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                background.setVisibility(View.INVISIBLE);
                supportFinishAfterTransition();
            }
        });
        finishCircularReveal.start();
    }

    private void fadeOutViews() {
        for (int i = 0; i < animatedViews.length; i++) {
            View view = animatedViews[i];
            // Integer division: with one view the delay is simply animDuration.
            long duration = animDuration / animatedViews.length * (animatedViews.length - i);
            view.animate()
                    .alpha(0)
                    .setStartDelay(duration);
        }
    }

    @Override
    public void onBackPressed() {
        fadeOutViews();
        hideAndFinish();
    }

    private void showBackground() {
        background.setVisibility(View.VISIBLE);
        createRevealAnimator(true).start();
    }

    private void fadeInViews() {
        for (int i = 0; i < animatedViews.length; i++) {
            View view = animatedViews[i];
            view.animate()
                    .alpha(1f)
                    .setStartDelay(animDuration / animatedViews.length * (i + 1));
        }
    }

    public void okCreateNoteClick(final View senderView) {

        // An empty note keeps the screen open and moves focus back to the text box.
        if (TextUtils.isEmpty(noteContent.getText()) || TextUtils.isEmpty(noteContent.getText().toString())) {
            noteContent.requestFocus();
            return;
        }
        Transition changeAndFadeInTransition =
                TransitionInflater.from(this).inflateTransition(R.transition.fade_item_chosen);

        changeAndFadeInTransition.addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {


                Intent result = new Intent("settings_action");
                result.putExtra("note_color", noteColor);
                result.putExtra("note_content", noteContent.getText().toString());

                setResult(46, result);

                Libs.saveString(getApplicationContext(), "note_color", noteColor);

                supportFinishAfterTransition();
            }
        });

        // The transition must begin before the layout and visibility changes below so they are
        // animated rather than applied at once.
        TransitionManager.beginDelayedTransition(contentRoot, changeAndFadeInTransition);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        senderView.setLayoutParams(layoutParams);

        for (View view : animatedViews) {
            if (view != senderView)
                view.setVisibility(View.INVISIBLE);
        }

        double diameter = Math.sqrt(
                contentRoot.getHeight() * contentRoot.getHeight() +
                        contentRoot.getWidth() * contentRoot.getWidth());

        // Equals the screen diagonal over the drawable height, e.g. a 1080x1920 root (diagonal
        // about 2203) and a 200-pixel drawable give a scale of about 11.
        float scale = (float) (diameter / 2) /
                (background.getDrawable().getIntrinsicHeight() / 2f);

        Matrix m = new Matrix(background.getImageMatrix());
        // Scaling about the view center keeps the enlarged drawable centered.
        m.postScale(scale, scale,
                background.getWidth() / 2f,
                background.getHeight() / 2f);
        background.setScaleType(ImageView.ScaleType.MATRIX);
        background.setImageMatrix(m);
    }

    public void selectColorForNote(View view) {
        String tag = (String) view.getTag();
        // The tag must be a color string that Color.parseColor accepts; it throws on anything
        // else, before noteColor is changed.
        int color = Color.parseColor(tag);
        noteColor = tag;
        ((ImageView) findViewById(R.id.img_top_note)).setColorFilter(color);
        findViewById(R.id.bottom_note).setBackgroundColor(color);
    }
}
