/*
 * Shows a language picker that animates in and out and saves the chosen locale. After the
 * shared-element enter transition ends, a circular reveal grows the background from its center and
 * the views in languageViews fade in one after another. onBackPressed, closeClick and a tap away
 * from the header all run the reverse: the views fade out, the reveal shrinks, and the screen
 * finishes. Picking a row calls Libs.setLanguage and moves its check mark, then runs a layout
 * transition that centers the row, hides the other views and scales the background up before
 * finishing with RESULT_OK. The fields are filled in onCreate and must be set before any animation
 * method runs.
 */
package com.brivono.calculate.areas.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.widgets.TextView;

import java.util.Locale;

public class LanguageActivity extends BaseActivity {

    /**
     * Length in milliseconds of one reveal, read from resources in onCreate. The staggered fade
     * delays are also spread across this span.
     */
    private int animDuration;
    private ViewGroup contentRoot;
    private ImageView background;

    /**
     * Views that fade in and out as a group and are hidden when a row is chosen. onCreate puts one
     * view here, so each stagger delay works out to the full animDuration.
     */
    private View[] languageViews;

    /**
     * Builds a circular reveal on background centered on the view, with a radius of half the
     * diagonal so the circle reaches the corners. For a 1080x1920 view, cx is 540, cy is 960 and
     * the radius is about 1101. The view must already be laid out, or both sizes are 0 and the
     * radius is 0.
     */
    private Animator createRevealAnimator(boolean show) {
        int cx = background.getWidth() / 2;
        int cy = background.getHeight() / 2;
        int initialRadius = (int) Math.hypot(cx, cy);
        int startRadius = 0;
        int endRadius = initialRadius;
        // Hiding runs the same circle backwards, so only the two radii swap: 1101 to 0 instead of
        // 0 to 1101.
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
        // Showing slows down as it finishes and hiding speeds up as it closes.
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

    /**
     * Waits animDuration before shrinking so the staggered fade-outs, whose longest delay is also
     * animDuration, have started first.
     */
    private void animateExit() {
        Animator exitAnimator = createRevealAnimator(false);
        exitAnimator.setStartDelay(animDuration);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the background once the circle has closed and only then finishes, so the
                // image does not show again before the screen goes.
                background.setVisibility(View.INVISIBLE);
                supportFinishAfterTransition();
            }
        });
        exitAnimator.start();
    }

    /**
     * Fades views out in reverse order. With n views, index i waits animDuration / n * (n - i), so
     * for n = 4 and 300 ms the delays are 300, 225, 150 and 75, and the last view leaves first.
     * The division is integer, so any remainder is dropped.
     */
    private void fadeOutViews() {
        for (int i = 0, count = languageViews.length; i < count; i++) {
            View v = languageViews[i];
            int duration = animDuration / languageViews.length * (languageViews.length - i);
            v.animate().alpha(0f).setStartDelay(duration);
        }
    }

    private void revealBackground() {
        // onCreate leaves the background INVISIBLE, so it must be made visible before the reveal
        // starts or nothing would show.
        background.setVisibility(View.VISIBLE);
        Animator animator = createRevealAnimator(true);
        animator.start();
    }

    /**
     * Mirror of fadeOutViews: index i waits animDuration / n * (i + 1). With n = 4 and 300 ms, the
     * first view appears after 75 ms and the last after 300 ms.
     */
    private void fadeInViews() {
        for (int i = 0, count = languageViews.length; i < count; i++) {
            View v = languageViews[i];
            int duration = animDuration / languageViews.length * (i + 1);
            v.animate()
                    .alpha(1f)
                    .setStartDelay(duration);
        }
    }

    /**
     * Sends the close control through onBackPressed so it uses the same animated exit instead of
     * finishing at once.
     */
    public void closeClick(View v) {
        onBackPressed();
    }

    /**
     * Called from each row's click listener after the language is already saved, so it only
     * animates and closes.
     */
    public void languageClick(View v) {

        Utils.clickFeedback(v.getContext());

        // The result and finish wait for the end of this transition, so the screen stays up while
        // the chosen row settles.
        Transition expand = TransitionInflater.from(this).inflateTransition(R.transition.fade_item_chosen);
        expand.addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                setResult(RESULT_OK);
                supportFinishAfterTransition();
            }
        });
        // Must run before the layout and visibility changes below, so the transition captures the
        // old state and animates the change.
        TransitionManager.beginDelayedTransition(contentRoot, expand);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        v.setLayoutParams(layoutParams);
        // Only entries of languageViews other than v are hidden. v keeps its visibility and is
        // recentered.
        for (View languageView : languageViews) {
            if (languageView != v) {
                languageView.setVisibility(View.INVISIBLE);
            }
        }

        // The scale makes half the drawable's intrinsic height equal half the content diagonal, so
        // the image covers the screen. For 1080x1920 content the radius is about 1101, and a
        // drawable 200 px tall gives 1101 / 100, a scale of about 11.
        double diagonalLength = Math.sqrt(
                contentRoot.getHeight() * contentRoot.getHeight()
                        + contentRoot.getWidth() * contentRoot.getWidth());
        double radius = diagonalLength / 2.0;
        float scale = (float) radius / (background.getDrawable().getIntrinsicHeight() / 2.0F);

        // Copies the matrix the image currently uses and scales that copy about the view center,
        // so the zoom builds on the present transform and stays centered.
        final Matrix matrix = new Matrix(background.getImageMatrix());
        matrix.postScale(scale, scale,
                (float) background.getWidth() / 2, (float) background.getHeight() / 2);

        // ImageView applies a set image matrix only with the MATRIX scale type, so this must be
        // set for the zoom to show.
        background.setScaleType(ImageView.ScaleType.MATRIX);
        background.setImageMatrix(matrix);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default immediate finish. The activity finishes in animateExit's end
        // listener instead.
        fadeOutViews();
        animateExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        animDuration = getResources().getInteger(R.integer.default_anim_duration);
        contentRoot = findViewById(R.id.content_root);
        background = findViewById(R.id.background);
        languageViews = new View[]{
                findViewById(R.id.language_area),
        };

        // Only a fresh start hides the background and views for the entry animation. After a
        // restore they keep their restored state.
        if (savedInstanceState == null) {
            background.setVisibility(View.INVISIBLE);
            for (View languageView : languageViews) {
                languageView.setAlpha(0f);
            }
        }

        getWindow().getSharedElementEnterTransition().addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // The listener removes itself first, so the reveal and fade-in run only once.
                getWindow().getSharedElementEnterTransition().removeListener(this);
                revealBackground();
                fadeInViews();
            }
        });

        TextView changeLangButton = findViewById(R.id.change_lang_btn);
        // The current locale picks the flag drawn above changeLangButton. The first listed code
        // contained in the language code wins, and any other language falls back to the us
        // drawable.
        Locale current = getBaseContext().getResources().getConfiguration().locale;

        if (current.getLanguage().contains("vi")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.vn), null, null);
        } else if (current.getLanguage().contains("ko")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.kr), null, null);
        } else if (current.getLanguage().contains("hi")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.in), null, null);
        } else if (current.getLanguage().contains("es")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.spain), null, null);
        } else if (current.getLanguage().contains("pt")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.portugal), null, null);
        } else if (current.getLanguage().contains("ar")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.saudi_arabia), null, null);
        } else if (current.getLanguage().contains("fr")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.france), null, null);
        } else if (current.getLanguage().contains("ms")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.malaysia), null, null);
        } else if (current.getLanguage().contains("bn")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.bangladesh), null, null);
        } else if (current.getLanguage().contains("ru")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.russian), null, null);
        } else if (current.getLanguage().contains("zh")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.china), null, null);
        } else if (current.getLanguage().contains("ja")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_japan), null, null);
        } else if (current.getLanguage().contains("in")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_indonesia), null, null);
        } else if (current.getLanguage().contains("de")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_germany), null, null);
        } else if (current.getLanguage().contains("it")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_italy), null, null);
        } else if (current.getLanguage().contains("th")) {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_thailand), null, null);
        } else {
            changeLangButton.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.us), null, null);
        }

        View ukArea = findViewById(R.id.uk_area);
        View vnArea = findViewById(R.id.vn_area);
        View indiaArea = findViewById(R.id.india_area);
        View koreaArea = findViewById(R.id.korea_area);
        View spainArea = findViewById(R.id.spain_area);
        View portugalArea = findViewById(R.id.portugal_area);
        View arabicArea = findViewById(R.id.arabic_area);
        View frenchArea = findViewById(R.id.french_area);
        View malaysiaArea = findViewById(R.id.malaysia_area);
        View bangladeshArea = findViewById(R.id.bangladesh_area);
        View russianArea = findViewById(R.id.russian_area);
        View chinaArea = findViewById(R.id.china_area);
        View japanArea = findViewById(R.id.japan_area);
        View indoArea = findViewById(R.id.indo_area);
        View thailandArea = findViewById(R.id.thailand_area);
        View italyArea = findViewById(R.id.italy_area);
        View germanyArea = findViewById(R.id.germany_area);

        final ImageView ukCheck = findViewById(R.id.uk_check);
        final ImageView vnCheck = findViewById(R.id.vn_check);
        final ImageView inCheck = findViewById(R.id.in_check);
        final ImageView koreaCheck = findViewById(R.id.korea_check);
        final ImageView spainCheck = findViewById(R.id.spain_check);
        final ImageView portugalCheck = findViewById(R.id.portugal_check);
        final ImageView arabicCheck = findViewById(R.id.arabic_check);
        final ImageView frenchCheck = findViewById(R.id.french_check);
        final ImageView malaysiaCheck = findViewById(R.id.malaysia_check);
        final ImageView bangladeshCheck = findViewById(R.id.bangladesh_check);
        final ImageView russianCheck = findViewById(R.id.russian_check);
        final ImageView chinaCheck = findViewById(R.id.china_check);
        final ImageView japanCheck = findViewById(R.id.japan_check);
        final ImageView indoCheck = findViewById(R.id.indo_check);
        final ImageView germanyCheck = findViewById(R.id.germany_check);
        final ImageView italyCheck = findViewById(R.id.italy_check);
        final ImageView thailandCheck = findViewById(R.id.thailand_check);

        // view, check and language are parallel arrays: index i in each must refer to the same
        // language. A row added or moved in one must go at the same index in all three.
        final View[] view = {ukArea, vnArea, indiaArea, koreaArea, spainArea, portugalArea, arabicArea, frenchArea, malaysiaArea, bangladeshArea, russianArea, chinaArea, indoArea, japanArea, germanyArea, thailandArea, italyArea};
        final View[] check = {ukCheck, vnCheck, inCheck, koreaCheck, spainCheck, portugalCheck, arabicCheck, frenchCheck, malaysiaCheck, bangladeshCheck, russianCheck, chinaCheck, indoCheck, japanCheck, germanyCheck, thailandCheck, italyCheck};
        final String[] language = {"en", "vi", "hi", "ko", "es", "pt", "ar", "fr", "ms", "bn", "ru", "zh", "in", "ja", "de", "th", "it"};
        // English is checked by default. The loop below clears it when another code matches the
        // current locale.
        check[0].setVisibility(View.VISIBLE);

        for (int i = 0; i < view.length; i++) {
            // j is a final copy of i so the anonymous listener can capture it.
            final int j = i;
            view[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the choice first, then shows only the check at index j and hides every
                    // other check, and only then animates away.
                    Libs.setLanguage(LanguageActivity.this, language[j]);
                   for (int i = 0; i < check.length; i++) {
                       if (i == j) {
                           check[i].setVisibility(View.VISIBLE);
                       } else {
                           check[i].setVisibility(View.INVISIBLE);
                       }
                   }
                    languageClick(v);
                }
            });

            // Marks the row for the current locale, clears the default English check, and passes
            // the code to Libs.setLanguage.
            if (current.getLanguage().contains(language[i])) {
                // If several codes are contained in the current language code, the last match in
                // the array wins because it overwrites the earlier ones. This also saves the
                // current language again on every create.
                for (int k = 0; k < view.length; k++) {
                    if (i == k) {
                        check[k].setVisibility(View.VISIBLE);
                        Libs.setLanguage(LanguageActivity.this, language[k]);
                    } else {
                        check[k].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw Y is in screen coordinates, so it is compared with the screen positions that
        // screenTop gives rather than with view-local values.
        final int y = (int) event.getRawY();
        View closeLang = findViewById(R.id.close_lang);
        View titleLang = findViewById(R.id.title_lang);

        // A tap that ends far enough from the close button or title closes the screen
        if (event.getAction() == MotionEvent.ACTION_UP && ((y - screenTop(closeLang)) > 100 || (screenTop(titleLang) - y) > 50))
        {
            // Starts the animated exit and returns false, leaving the up event unconsumed.
            onBackPressed();
            return false;
        }
        return super.onTouchEvent(event);
    }
}
