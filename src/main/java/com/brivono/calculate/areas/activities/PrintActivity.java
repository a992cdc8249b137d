/*
 * Shows a preview of the image file whose path arrives in the "uri" extra, together with area,
 * perimeter and distance texts, and lets the user pick whether to send the image or the data.
 * Entry and exit use the same scheme: a circular reveal of the background after the shared-element
 * enter transition, staggered fades of four views, and a shrinking reveal before finishing. Each
 * reveal animator, on ending, runs a task whose completion captures the middle area into a bitmap
 * and passes it to ImageUtils.saveImage. printClick animates the chosen button to the center and,
 * when that transition ends, returns which option was picked as the result.
 */
package com.brivono.calculate.areas.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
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
import android.widget.TextView;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.tasks.AnyTaskWithPostExecute;
import com.brivono.calculate.areas.utils.ImageUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PrintActivity extends BaseActivity {

    private ViewGroup contentRoot;
    private ImageView background;
    /**
     * Faded in array order on entry and in reverse order on exit.
     */
    private View[] animatedViews;
    private int animDuration;
    private TextView areaText;
    private TextView perimeterText;
    private TextView distanceText;

    /**
     * File path of the image to preview, read once in onCreate.
     */
    String uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print);

        animDuration = getResources().getInteger(R.integer.default_anim_duration);

        contentRoot = findViewById(R.id.content_root);
        background = findViewById(R.id.background);
        animatedViews = new View[]{
                findViewById(R.id.send_file_data),
                findViewById(R.id.text_menu),
                findViewById(R.id.send_file_image),
                findViewById(R.id.middle_area)};

        // Only a fresh start hides the background and views, since the enter-transition listener
        // below is what shows them again.
        if (savedInstanceState == null) {
            background.setVisibility(View.INVISIBLE);

            for (View view : animatedViews)
                view.setAlpha(0);
        }

        getWindow().getSharedElementEnterTransition().addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // Removing the listener keeps the reveal and fade-in to a single run.
                getWindow().getSharedElementEnterTransition().removeListener(this);
                showBackground();
                fadeInViews();
            }
        });

        uri = getIntent().getStringExtra("uri");

        // The extra is used directly as a file path; without it, the File constructor is given
        // null.
        File imgFile = new File(uri);

        ImageView imageViewPreview = findViewById(R.id.image_preview);

        Picasso.with(this)
                .load(imgFile)
                .into(imageViewPreview);


        Intent info = getIntent();
        // Each value is shown as given, so a missing extra leaves that text view with null text.
        String areaVal = info.getStringExtra("area");
        String distanceVal = info.getStringExtra("distance");
        String perimeterVal = info.getStringExtra("perimeter");

        areaText = findViewById(R.id.area);
        areaText.setText(areaVal);
        perimeterText = findViewById(R.id.perimeter);
        perimeterText.setText(perimeterVal);
        distanceText = findViewById(R.id.distance);
        distanceText.setText(distanceVal);

    }

    private Animator createRevealAnimator(boolean show) {
        int cx = background.getWidth() / 2;
        int cy = background.getHeight() / 2;
        // Half the diagonal, so the circle covers the corners: a 1080x1920 view gives about 1101.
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

        // Attached to every reveal, both the opening and the closing one, so the middle area is
        // captured each time a reveal ends.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                new AnyTaskWithPostExecute<Boolean>().execute(getApplicationContext(), new AnyTaskWithPostExecute.Executing<Boolean>() {
                    @Override
                    public Boolean doWork(Context context) {

                        try {
                            // doWork only sleeps zero milliseconds and returns true; onFinished
                            // ignores that result.
                            Thread.sleep(0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        return true;
                    }

                }, new AnyTaskWithPostExecute.EndExecuting<Boolean>() {

                    @Override
                    public void onFinished(Boolean result) {
                        // The view is drawn into the picture on the main thread.
                        saveMiddleAreaAsImage(null);
                    }
                });

            }
        });
        return animator;
    }


    private void hideAndFinish() {
        Animator finishCircularReveal = createRevealAnimator(false);
        // Delays the shrink by one duration so it follows the staggered fade-out.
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
            // With four views and, say, animDuration 300: 300/4 = 75, giving delays 300, 225, 150,
            // 75, so the last view listed fades first.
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

    private void saveMiddleAreaAsImage(View view) {

        ViewGroup middleArea = findViewById(R.id.middle_area);

        middleArea.setDrawingCacheEnabled(true);
        middleArea.buildDrawingCache();

        // The cache is copied into a new bitmap before caching is turned off, because disabling it
        // discards the cached image.
        Bitmap bitmap = Bitmap.createBitmap(middleArea.getDrawingCache(true));
        middleArea.setDrawingCacheEnabled(false);

        // The file name comes from the "fileName" extra of the starting intent, not from this
        // screen.
        String nameOfFile = getIntent().getStringExtra("fileName");

        // Passes the external cache directory path, the folder name "AreaCalForLand", the file
        // name and a quality of 100.
        ImageUtils.saveImage(bitmap, getExternalCacheDir().getAbsolutePath(), "AreaCalForLand", nameOfFile, 100);
    }


    private void fadeInViews() {
        for (int i = 0; i < animatedViews.length; i++) {
            View view = animatedViews[i];
            view.animate()
                    .alpha(1f)
                    .setStartDelay(animDuration / animatedViews.length * (i + 1));
        }
    }

    public void printClick(final View senderView) {

        Utils.clickFeedback(senderView.getContext());

        Transition changeAndFadeInTransition =
                TransitionInflater.from(this).inflateTransition(R.transition.fade_item_chosen);

        changeAndFadeInTransition.addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {

                Intent printing = new Intent();


                int id = senderView.getId();

                // Only the image button yields "IMAGE"; any other sender view reports "DATA".
                if (id == R.id.send_file_image) {
                    printing.putExtra("SEND", "IMAGE");
                } else {
                    printing.putExtra("SEND", "DATA");
                }

                setResult(32, printing);

                supportFinishAfterTransition();

            }
        });

        // Must start before the layout and visibility changes so the transition animates them.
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

        // Equals the screen diagonal over the drawable height, e.g. a 2203-pixel diagonal over a
        // 200-pixel drawable gives about 11.
        float scale = (float) (diameter / 2) /
                (background.getDrawable().getIntrinsicHeight() / 2f);

        Matrix m = new Matrix(background.getImageMatrix());
        // Scales about the view center so the enlarged drawable stays centered.
        m.postScale(scale, scale,
                background.getWidth() / 2f,
                background.getHeight() / 2f);
        background.setScaleType(ImageView.ScaleType.MATRIX);
        background.setImageMatrix(m);
    }
}
