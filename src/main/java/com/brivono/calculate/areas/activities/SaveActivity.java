/*
 * Lets the user name and save the current outline as a Measure, or pick or delete an earlier one,
 * in a dialog-like screen. onCreate reads the outline points from the launching intent and the
 * stored measure list, then waits for the shared-element enter transition to end before revealing
 * a circular background and fading the inputs in. addRecord writes the new record and the whole
 * list through Libs, and the adapter shares and deletes from that same list. Picking a record runs
 * saveClick, whose transition end returns the chosen id with result code 30. Back or an outside
 * tap fades the views out and shrinks the background before finishing.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.model.Measure;

import java.util.ArrayList;

/**
 *
 *  Shows a list of saved measures to load, save or remove a record
 */

public class SaveActivity extends BaseActivity {
    /**
     * Grid of saved measures; selectMeasure also passes it to saveClick as the view to center.
     */
    RecyclerView recycler;
    /**
     * Same list object the adapter holds, so additions here and deletions in the adapter are seen
     * by both.
     */
    ArrayList<Measure> measures = new ArrayList<>();
    ArrayList<LatLng> latLngs = new ArrayList<>();
    /**
     * Id that saveClick's transition listener returns; selectMeasure sets it before starting that
     * transition.
     */
    int selectedId = -1;
    SaveMeasureRecyclerViewAdapter adapter;
    /**
     * Last id read from MAX_ID in onCreate; addRecord never advances it, so every save in one
     * visit uses maxId + 1.
     */
    int maxId;
    /**
     * addRecord clears this after its first call, which switches later saves to replacing the head
     * entry.
     */
    boolean firstSave = true;
    private int animDuration;
    private ViewGroup contentRoot;
    private ImageView backgroundView;
    private View[] animatedViews;

    /**
     * The circle is centered on the background view, and its full radius is half the view's
     * diagonal, so it reaches the corners. For a 1080 by 1920 view the center is (540, 960) and
     * endRadius is 1101. Showing grows from 0 with deceleration; hiding shrinks to 0 with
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
        // Delayed by a full animDuration, by which point the staggered fade-out (latest start at
        // most animDuration) has begun on every view.
        anim.setStartDelay(animDuration);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                backgroundView.setVisibility(View.INVISIBLE);
                supportFinishAfterTransition();

            }
        });
        anim.start();
    }

    public void addRecord(View v){
        Utils.clickFeedback(v.getContext());
        String name = ((AppCompatEditText)findViewById(R.id.name)).getText().toString();
        if (TextUtils.isEmpty(name)){
            Toast.makeText(getApplicationContext()," PLEASE INPUT NAME", Toast.LENGTH_LONG).show();
            return;
        }
        // The record stores the points received in onCreate; with no intent extra that list is
        // empty.
        Measure m = new Measure();
        m.setId(maxId + 1);
        m.setLatLngArrayList(latLngs);
        m.setName(name);
        // The record's JSON goes under its id as key, and MAX_ID is raised to match. The maxId
        // field stays as it is, so a second save in this visit writes the same key again.
        Libs.saveString(getApplicationContext(), String.valueOf(maxId + 1), new Gson().toJson(m));
        Libs.saveInt(getApplicationContext(), "MAX_ID", maxId + 1);
        // From the second save on, the head entry (the record this visit added before) is dropped,
        // so the rewrite replaces it rather than listing it twice. Example: with maxId 4, the
        // first save adds id 5 at the head; saving again overwrites key 5 and swaps the head for
        // the new id 5.
        if (!firstSave && measures.size() > 0){
            measures.remove(0);
        }
        firstSave = false;
        // New records go to the head of the list, so the newest is shown first.
        if (measures != null && measures.size() > 0){
            measures.add(0, m);
        } else {
            measures.add(m);
        }
        // The whole list is rewritten under ALL_MEASURE, the key onCreate reads back.
        Libs.saveString(getApplicationContext(), "ALL_MEASURE", new Gson().toJson(measures));
        adapter.notifyDataSetChanged();
    }

    /**
     * Views fade out in reverse order. With three views and an animDuration of 300, the delays are
     * 300, 200 and 100 ms for indexes 0, 1 and 2, so the last view goes first.
     */
    private void fadeOutViews() {
        for (int i = 0; i < animatedViews.length ; i++)
        {
            View v = animatedViews[i];
            long startDelay = ((animDuration / animatedViews.length) * (animatedViews.length - i));
            v.animate().alpha(0).setStartDelay(startDelay);
        }
    }

    /**
     * Made visible before the grow animation, since onCreate hides it on first creation.
     */
    private void revealBackground() {
        backgroundView.setVisibility(View.VISIBLE);
        createRevealAnimator(true).start();
    }

    /**
     * Mirror of fadeOutViews: with three views and 300 ms the delays are 100, 200 and 300 ms,
     * first view first. Integer division drops remainders, so the last delay can fall short of
     * animDuration.
     */
    private void fadeInViews() {
        for (int i = 0; i < animatedViews.length ; i++) {
            View v = animatedViews[i];
            long startDelay = ((animDuration / animatedViews.length) * (i + 1));
            v.animate().alpha(1).setStartDelay(startDelay);
        }
    }

    public void closeClick(View v) {
        onBackPressed();
    }

    /**
     * Called by the adapter on a tap. selectedId must be set before saveClick, because its
     * transition listener reads it when the animation ends.
     */
    public void selectMeasure(int id) {
        Utils.clickFeedback(getApplicationContext());
        selectedId = id;
        saveClick(recycler);
    }

    @Override
    public void onBackPressed() {
        // Fade-out and shrink start together; the activity finishes only from the shrink's end
        // listener.
        fadeOutViews();
        finishWithReveal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A separate layout is used in multi-window mode.
        setContentView(isInMultiWindowMode() ? R.layout.activity_save_multiwindow : R.layout.activity_save);
        maxId = Libs.getInt(getApplicationContext(), "MAX_ID");
        animDuration = getResources().getInteger(R.integer.default_anim_duration);
        contentRoot = findViewById(R.id.content_root);
        backgroundView = findViewById(R.id.background);
        // The views faded in and out; saveClick hides every one of them that is not the view it
        // centers.
        animatedViews = new View[]{ findViewById(R.id.name),
                findViewById(R.id.save_icon),
                findViewById(R.id.one_pixel_view)};
        recycler = findViewById(R.id.recycleViewListSaved);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        // Points arrive as a JSON LatLng list; when the extra is missing or empty the field keeps
        // its empty list.
        String latlngs = getIntent().getStringExtra("array_latlng");
        if (!TextUtils.isEmpty(latlngs)) {
            latLngs = new Gson().fromJson(latlngs, new TypeToken<ArrayList<LatLng>>(){}.getType());
        }
        String allMeasureStr =  Libs.getString(getApplicationContext(), "ALL_MEASURE");
        if (!TextUtils.isEmpty(allMeasureStr)) {
            // Replaces the default empty list only when something is stored, and before the
            // adapter is built, so both share the loaded list.
            measures = new Gson().fromJson(allMeasureStr, new TypeToken<ArrayList<Measure>>(){}.getType());
        }

         adapter = new SaveMeasureRecyclerViewAdapter(measures, this);
        recycler.setAdapter(adapter);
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
                // The listener removes itself so the reveal and fade-in run only once.
                getWindow().getSharedElementEnterTransition().removeListener(this);
                revealBackground();
                fadeInViews();
            }
        });
    }

    /**
     * Raw screen Y is compared with the views' tops on screen. Any tap that ends outside both
     * bands closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int posY = (int) event.getRawY();
        View closeView = findViewById(R.id.close_txt);
        View nameView = findViewById(R.id.name);
        int closeTop = screenTop(closeView);
        int nameTop = screenTop(nameView);
        boolean inCloseView = false;
        boolean inNameView = false;
        int rangeHeight = 100;
        // Example: with closeTop 900 and nameTop 300, a release at Y 600 gives -300 ≤ 100 and -300
        // ≤ 50, so super handles it. A release at Y 1100 gives 200 > 100 and closes the screen.
        // Actions other than ACTION_UP always go to super.
        if (posY - closeTop <= rangeHeight) {
            inCloseView = true;
        }
        if (nameTop - posY <= 50) {
            inNameView = true;
        }
        if (inCloseView && inNameView || event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        onBackPressed();
        return false;
    }

    /**
     * Moves the given view to the center, hides the other animated views and scales the background
     * circle to cover the content. It then returns selectedId with result code 30 once the
     * transition ends. From selectMeasure, v is the grid, which is not among animatedViews, so all
     * of them are hidden.
     */
    public void saveClick(final View v) {

        Transition changeTransform = TransitionInflater.from(this).
                inflateTransition(R.transition.fade_item_chosen);

        changeTransform.addListener(new TransitionAdapter(){
            @Override
            public void onTransitionEnd(Transition transition) {
                Intent returnIntent = new Intent("load_measure");
                returnIntent.putExtra("id", selectedId);
                setResult(30, returnIntent);
                supportFinishAfterTransition();
            }
        });

        // Must come before the layout and visibility changes below, so the transition captures the
        // start state and animates to them.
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
        // Half the content diagonal is the radius that covers the whole area from its center.
        // Example: 1000 by 2000 pixels gives a diagonal of about 2236 and a radius of about 1118.
        // With a drawable 200 pixels high, the image radius is 100 and the scale about 11.2.
        double diagonalDistance = Math.sqrt(widthPixels * widthPixels + heightPixels * heightPixels);
        double diagonalRadius = diagonalDistance / 2;

        float circleImageRadius = backgroundView.getDrawable().getIntrinsicHeight() / 2f;

        float scale = (float) diagonalRadius / circleImageRadius;

        // Scaling a copy of the current matrix about the view center grows the circle in place;
        // the MATRIX scale type makes the view apply it.
        Matrix matrix = new Matrix(backgroundView.getImageMatrix());
        matrix.postScale(scale, scale, backgroundView.getWidth() / 2f,
                backgroundView.getHeight() / 2f);
        backgroundView.setScaleType(ImageView.ScaleType.MATRIX);
        backgroundView.setImageMatrix(matrix);
    }
}
