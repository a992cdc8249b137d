/*
 * Shows saved map locations in a two-column grid and returns the one the user picks. onCreate
 * reads a JSON list from Libs storage, converts each entry to SavedLocation and gives the list to
 * the adapter. After the shared-element enter transition, a circular reveal and a title fade-in
 * run. Choosing a location runs a layout transition and finishes with result code 45, carrying the
 * LatLng under "latlng". Back runs the fade-out and the reverse reveal before finishing.
 */
package com.brivono.calculate.areas.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.model.SavedLocation;
import com.brivono.calculate.areas.model.SavedLocationSerializable;

import java.util.ArrayList;

public class LoadLocationActivity extends BaseActivity {

    private int animDuration;
    private ViewGroup contentRoot;
    private ImageView background;
    /**
     * Views that fade in and out together. onCreate puts only the title here, so each stagger
     * delay is the full animDuration.
     */
    private View[] titleViews;

    RecyclerView recyclerView;
    SaveLocationRecyclerViewAdapter savedLocationAdapter;
    /**
     * Created in the constructor so it is never null when onCreate fills it. The adapter is handed
     * this same list.
     */
    ArrayList<SavedLocation> savedLocations;
    int selectedIndex = -1;

    boolean shouldAnimate = true;
    int maxId;

    public LoadLocationActivity() {
        savedLocations = new ArrayList<>();
    }

    /**
     * Circular reveal from the background's center out to half its diagonal, about 1101 for a
     * 1080x1920 view. When hiding, the radii swap and an accelerating curve replaces the
     * decelerating one.
     */
    private Animator createRevealAnimator(boolean show) {
        int cx = background.getWidth() / 2;
        int cy = background.getHeight() / 2;
        int initialRadius = (int) Math.hypot(cx, cy);
        int startRadius = 0;
        int endRadius = initialRadius;
        if (!show) {
            int temp = startRadius;
            startRadius = endRadius;
            endRadius = temp;
        }
        final Animator revealAnimator =
                ViewAnimationUtils.createCircularReveal(
                        background,
                        cx, cy,
                        startRadius, endRadius);
        BaseInterpolator interpolator;
        if (show) {
            interpolator = new DecelerateInterpolator();
        } else {
            interpolator = new AccelerateInterpolator();
        }
        revealAnimator.setInterpolator(interpolator);
        revealAnimator.setDuration(animDuration);
        return revealAnimator;
    }

    private void animateExit() {
        Animator exitAnimator = createRevealAnimator(false);
        // Waits animDuration so the title fade-out starts before the background shrinks. The
        // activity finishes only when the shrink ends.
        exitAnimator.setStartDelay(animDuration);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                background.setVisibility(View.INVISIBLE);
                supportFinishAfterTransition();
            }
        });
        exitAnimator.start();
    }

    /**
     * Index i waits animDuration / n * (n - i), so the last view fades first. With one title view
     * the delay equals animDuration.
     */
    private void fadeOutViews() {
        for (int i = 0, count = titleViews.length; i < count; i++) {
            View v = titleViews[i];
            int duration = animDuration / titleViews.length * (titleViews.length - i);
            v.animate().alpha(0f).setStartDelay(duration);
        }
    }

    private void revealBackground() {
        // onCreate leaves the background INVISIBLE, so it must be made visible before the reveal
        // runs.
        background.setVisibility(View.VISIBLE);
        Animator animator = createRevealAnimator(true);
        animator.start();
    }

    /**
     * Index i waits animDuration / n * (i + 1), so views appear in array order.
     */
    private void fadeInViews() {
        for (int i = 0, count = titleViews.length; i < count; i++) {
            View v = titleViews[i];
            int duration = animDuration / titleViews.length * (i + 1);
            v.animate()
                    .alpha(1f)
                    .setStartDelay(duration);
        }
    }

    /**
     * Passes the whole recycler view, not v, as the view to recenter before returning latLng.
     */
    public void onLocationSelected(View v, LatLng latLng) {
        Utils.clickFeedback(getApplicationContext());
        returnLocation(recyclerView, latLng);
    }


    @Override
    public void onBackPressed() {
        fadeOutViews();
        animateExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_location);

        // Read from Libs storage under "MAX_ID" when the screen is created.
        maxId = Libs.getInt(getApplicationContext(), "MAX_ID");

        animDuration = getResources().getInteger(R.integer.default_anim_duration);
        contentRoot = findViewById(R.id.content_root);
        background = findViewById(R.id.background);
        titleViews = new View[]{
                findViewById(R.id.title),
        };
        recyclerView = findViewById(R.id.recycleViewListSaved);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        String savedLocation = Libs.getString(getApplicationContext(), "all_saved_location");
        // A missing or empty saved string leaves savedLocations empty, so the adapter then shows
        // nothing.
        if (!TextUtils.isEmpty(savedLocation)) {
            // The list is stored as SavedLocationSerializable; the TypeToken keeps the generic
            // element type, so Gson builds those objects rather than maps.
            ArrayList<SavedLocationSerializable> serializables = new Gson().fromJson(savedLocation, new TypeToken<ArrayList<SavedLocationSerializable>>() {
            }.getType());
            for (SavedLocationSerializable l : serializables) {
                // Each stored entry is converted to a SavedLocation before it is displayed.
                savedLocations.add(l.toSavedLocation());
            }
        }
        savedLocationAdapter = new SaveLocationRecyclerViewAdapter(savedLocations, this);
        recyclerView.setAdapter(savedLocationAdapter);

        // Only a fresh start hides the background and title so the entry animation can reveal
        // them. After a restore they keep their state.
        if (savedInstanceState == null) {
            background.setVisibility(View.INVISIBLE);
            for (View v : titleViews) {
                v.setAlpha(0f);
            }
        }

        getWindow().getSharedElementEnterTransition().addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself so the reveal and fade-in run once.
                getWindow().getSharedElementEnterTransition().removeListener(this);
                revealBackground();
                fadeInViews();
            }
        });
    }

    /**
     * The result is set only when the fade_item_chosen transition ends, so the screen stays up
     * while v moves to the center.
     */
    public void returnLocation(View v, final LatLng latLng) {

        Transition expand = TransitionInflater.from(this).inflateTransition(R.transition.fade_item_chosen);
        expand.addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                Intent returnIntent = new Intent();
                // LatLng is Parcelable, so it can travel in the Intent, which is returned with
                // result code 45 rather than a standard result constant.
                returnIntent.putExtra("latlng", latLng);
                setResult(45, returnIntent);
                supportFinishAfterTransition();
            }
        });
        // Must come before the layout and visibility changes below so they are captured and
        // animated.
        TransitionManager.beginDelayedTransition(contentRoot, expand);

        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // v is given wrap-content size and centered in its parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        v.setLayoutParams(layoutParams);
        for (View titleView : titleViews) {
            if (titleView != v) {
                titleView.setVisibility(View.INVISIBLE);
            }
        }

        double diagonalLength = Math.sqrt(
                contentRoot.getHeight() * contentRoot.getHeight()
                        + contentRoot.getWidth() * contentRoot.getWidth());
        double radius = diagonalLength / 2.0;
        // Same cover-the-screen scale: half the content diagonal divided by half the drawable's
        // intrinsic height.
        float scale = (float) radius / (background.getDrawable().getIntrinsicHeight() / 2.0F);

        final Matrix matrix = new Matrix(background.getImageMatrix());
        matrix.postScale(scale, scale,
                (float) background.getWidth() / 2, (float) background.getHeight() / 2);

        // ImageView applies setImageMatrix only with the MATRIX scale type.
        background.setScaleType(ImageView.ScaleType.MATRIX);
        background.setImageMatrix(matrix);
    }
}
