/*
 * Shows a three-page intro in a ViewPager with a row of dot indicators, then moves on to
 * AdmobAdsActivity. onCreate wires the views, draws the dots for page 0 and attaches the adapter
 * and page listener. Each page change redraws the dots and shows the start label on the last page.
 * Skip, or next on the last page, goes through finishIntro, which clears the first-launch flag
 * before starting the next activity and finishing this one.
 */
package com.brivono.calculate.areas.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.activities.AdmobAdsActivity;

public class SlideActivity extends AppCompatActivity {

    /**
     * Rebuilt from scratch on every page change.
     */
    private TextView[] dots;
    private int[] layouts;
    private Button skipButton;
    private TextView nextButton;
    private ViewPager pager;
    private MyViewPagerAdapter adapter;
    private LinearLayout dotsLayout;
    private Session session;

    /**
     * Only page selection is handled; both scroll callbacks are left empty.
     */
    final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            SlideActivity.this.addDots(position);
            // The last index is layouts.length - 1, which is 2 for three slides; there the button
            // reads start instead of next.
            if (position == SlideActivity.this.layouts.length - 1) {
                SlideActivity.this.nextButton.setText(SlideActivity.this.getString(R.string.acfl_start));
            } else {
                SlideActivity.this.nextButton.setText(SlideActivity.this.getString(R.string.acfl_next));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Creates one bullet TextView per slide, all in the current page's inactive color, then gives
     * the current dot that page's active color.
     */
    private void addDots(int currentPage) {
        this.dots = new TextView[this.layouts.length];

        // Both color arrays are indexed by page number, so each needs at least layouts.length
        // entries.
        int[] activeColors = this.getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = this.getResources().getIntArray(R.array.array_dot_inactive);

        // Clearing first keeps exactly one dot per slide across repeated calls.
        this.dotsLayout.removeAllViews();
        for (int i = 0; i < this.dots.length; i++) {
            this.dots[i] = new TextView(this);
            this.dots[i].setText(Html.fromHtml("&#8226;"));
            this.dots[i].setTextSize(35);
            this.dots[i].setTextColor(inactiveColors[currentPage]);
            this.dotsLayout.addView(this.dots[i]);
        }

        // Skips highlighting when there are no slides, where dots[currentPage] would be out of
        // bounds.
        if (this.dots.length > 0)
            this.dots[currentPage].setTextColor(activeColors[currentPage]);

    }

    private void makeStatusBarTransparent() {
        Window window = this.getWindow();
        // setStatusBarColor only takes effect while the window draws system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private int getRelativeItem(int position) {
        // Offset from the pager's current page: current 1 with offset 1 gives 2.
        return this.pager.getCurrentItem() + position;
    }

    private void finishIntro() {
        // Clears the flag before leaving so the stored value marks the intro as seen. finish then
        // takes this screen off the back stack.
        this.session.setFirstTimeLaunch(false);
        Intent mainActivity = new Intent(this, AdmobAdsActivity.class);
        this.startActivity(mainActivity);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = new Session(this);
        // Lets the layout extend under the status bar, which makeStatusBarTransparent then makes
        // see-through.
        this.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.setContentView(R.layout.activity_slide);
        this.pager = this.findViewById(R.id.view_pager);
        this.dotsLayout = this.findViewById(R.id.layoutDots);
        this.skipButton = this.findViewById(R.id.btn_skip);
        this.nextButton = this.findViewById(R.id.btn_next);
        // This array fixes the page count and indexing used by the dots, the adapter and both
        // buttons.
        this.layouts = new int[]{R.layout.splash_slide1, R.layout.splash_slide2, R.layout.splash_slide3};
        // Must follow the layouts and dotsLayout assignments, since addDots reads both.
        this.addDots(0);
        this.makeStatusBarTransparent();
        this.adapter = new MyViewPagerAdapter();
        this.pager.setAdapter(this.adapter);
        this.pager.addOnPageChangeListener(this.pageChangeListener);
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SlideActivity.this.finishIntro();
            }
        });
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last page (index 2), next is 3, which is not below 3, so the intro
                // finishes instead of paging.
                int next = SlideActivity.this.getRelativeItem(1);
                if (next < SlideActivity.this.layouts.length) {
                    SlideActivity.this.pager.setCurrentItem(next);
                } else {
                    SlideActivity.this.finishIntro();
                }
            }
        });
    }

    /**
     * Inflates each slide on demand from layouts and adds it to the pager. The inflated View
     * itself serves as the page's key object.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the same view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) SlideActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false, so the following addView attaches the view exactly once.
            View view = inflater.inflate(SlideActivity.this.layouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return SlideActivity.this.layouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the page view the pager no longer keeps.
            View view = (View) object;
            container.removeView(view);
        }
    }
}
