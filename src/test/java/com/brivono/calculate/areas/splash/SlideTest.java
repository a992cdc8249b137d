/*
 * Walks SlideActivity's three-page intro, built fresh before each test. assertDots checks that
 * only the current page's dot uses that page's active colour. assertIntroEnded checks that ending
 * the intro writes false for IsFirstTimeLaunch, finishes the activity and starts AdmobAdsActivity.
 */
package com.brivono.calculate.areas.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brivono.calculate.areas.AppFlow;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.activities.AdmobAdsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideTest {

    SlideActivity slide;

    @Before
    public void open() {
        slide = Robolectric.buildActivity(SlideActivity.class).setup().get();
    }

    void assertDots(int page) {
        LinearLayout dots = slide.findViewById(R.id.layoutDots);
        int[] active = slide.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = slide.getResources().getIntArray(R.array.array_dot_inactive);
        assertEquals(3, dots.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Colours are indexed by the current page: on page 2, dot 2 must be active[2] and the
            // other dots inactive[2].
            assertEquals(i == page ? active[page] : inactive[page], ((TextView) dots.getChildAt(i)).getCurrentTextColor());
        }
    }

    void assertIntroEnded() {
        // The default of true makes this pass only if false was actually written.
        assertFalse(slide.getSharedPreferences("snow-intro-slider", 0).getBoolean("IsFirstTimeLaunch", true));
        assertTrue(slide.isFinishing());
        AppFlow.startNext(slide, AdmobAdsActivity.class);
    }

    @Test // three slides with dots; next moves on, reads "start" on the last, and there ends the intro
    public void nextWalksTheSlidesThenStarts() {
        ViewPager pager = slide.findViewById(R.id.view_pager);
        TextView next = slide.findViewById(R.id.btn_next);
        assertEquals(3, pager.getAdapter().getCount());
        assertDots(0);
        // The first press moves to page 1, where the label still reads next. The second press
        // reaches page 2, the last, and the label turns to start.
        next.performClick();
        assertEquals("next", next.getText().toString());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertDots(2);
        assertEquals("start", next.getText().toString());
        assertFalse(slide.isFinishing());
        // Pressing start on the last page ends the intro, as skip does from any page.
        next.performClick();
        assertIntroEnded();
    }

    @Test // skip ends the intro at once
    public void skipEndsTheIntro() {
        slide.findViewById(R.id.btn_skip).performClick();
        assertIntroEnded();
    }
}
