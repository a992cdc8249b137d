/*
 * Unit picker that shows the current area and distance/perimeter units, animates its panels in,
 * and returns the user's choice to the caller. onCreate reads two incoming int codes and checks
 * the matching radio buttons. When the shared-element enter transition ends, the background is
 * revealed in a growing circle and the two unit panels fade in one after another. Clicking a panel
 * runs a fade transition that centres it and zooms the background. When that transition ends, the
 * chosen codes are sent back with result code 16 and the activity finishes. Back, or a tap outside
 * the picker, reverses the animations before finishing.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.appindexing.builders.Indexables;
import com.brivono.calculate.areas.R;

public class UnitActivity extends BaseActivity {

    /**
     * The two panels that fade together. Their order in the array sets the stagger order in
     * showUnitViews and hideUnitViews.
     */
    private View[] unitViews;
    private ImageView background;
    private ViewGroup contentRoot;
    /**
     * One duration shared by the reveal, the per-panel stagger and the delay before the closing
     * reveal.
     */
    private int animationDuration;
    int areaUnit,perDisUnit;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_added_link);
        animationDuration = getResources().getInteger(R.integer.default_anim_duration);
        contentRoot = findViewById(R.id.content_root);
        background = findViewById(R.id.background);
        unitViews = new View[]{findViewById(R.id.distance_perimeter_multivalue),
                findViewById(R.id.area_multivalue)};

        // Both codes default to 9, which checks meter_square and meter. A code with no case below
        // leaves that radio group as the layout defines it. The two lists differ: 11, 12 and 39
        // exist only for area, and 38 only for distance.
        areaUnit= getIntent().getIntExtra("areaUnit", 9);
        perDisUnit = getIntent().getIntExtra("perDisUnit", 9);

        switch (areaUnit) {
            case 20:
                ((RadioButton)findViewById(R.id.link_square)).setChecked(true);
                break;
            case 36:
                ((RadioButton)findViewById(R.id.decimeter_square)).setChecked(true);
                break;
            case 15:
                ((RadioButton)findViewById(R.id.feet_square)).setChecked(true);
                break;

            case 14:
                ((RadioButton)findViewById(R.id.yard_square)).setChecked(true);
                break;

            case 9:
                ((RadioButton)findViewById(R.id.meter_square)).setChecked(true);
                break;

            case 11:
                ((RadioButton)findViewById(R.id.are_square)).setChecked(true);
                break;

            case 37:
                ((RadioButton)findViewById(R.id.deka_meter_square)).setChecked(true);
                break;

            case 12:
                ((RadioButton)findViewById(R.id.hectare_square)).setChecked(true);
                break;

            case 10:
                ((RadioButton)findViewById(R.id.kilometer_square)).setChecked(true);
                break;

            case 13:
                ((RadioButton)findViewById(R.id.mile_square)).setChecked(true);
                break;
            case 39:
                ((RadioButton)findViewById(R.id.pyong_square)).setChecked(true);
                break;
        }
        switch (perDisUnit) {
            case 20:
                ((RadioButton)findViewById(R.id.link)).setChecked(true);
                break;
            case 36:
                ((RadioButton)findViewById(R.id.decimeter)).setChecked(true);
                break;
            case 15:
                ((RadioButton)findViewById(R.id.feet)).setChecked(true);
                break;

            case 14:
                ((RadioButton)findViewById(R.id.yard)).setChecked(true);
                break;

            case 9:
                ((RadioButton)findViewById(R.id.meter)).setChecked(true);
                break;
            case 37:
                ((RadioButton)findViewById(R.id.deka_meter)).setChecked(true);
                break;
            case 38:
                ((RadioButton)findViewById(R.id.hecto_meter)).setChecked(true);
                break;

            case 10:
                ((RadioButton)findViewById(R.id.kilometer)).setChecked(true);
                break;

            case 13:
                ((RadioButton)findViewById(R.id.mile)).setChecked(true);
                break;
        }
        // Only on a fresh start are the background and panels hidden to wait for the reveal. On
        // recreation they keep the visibility the layout gives them.
        if (savedInstanceState == null) {
            // hide paper background
            background.setVisibility(View.INVISIBLE);
            // hide unit multi value views
            for (View view : unitViews) {
                view.setAlpha(0f);
            }
        }
        // on shared element enter finish, reveal background & units options
        getWindow().getSharedElementEnterTransition().addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                // Removing the listener first makes the reveal and fade-in run only once.
                getWindow().getSharedElementEnterTransition().removeListener(this);
                revealBackground();
                showUnitViews();
            }
        });
    }
    
    /**
     * Does not call super. The panels fade out, then animateHideAndFinish shrinks the background
     * and finishes with the return transition.
     */
    @Override
    public void onBackPressed() {
        hideUnitViews();
        animateHideAndFinish();
    }
    
    private void revealBackground() {
        background.setVisibility(View.VISIBLE);
        Animator reveal = createRevealAnimator(true);
        reveal.start();
    }
    
    private void animateHideAndFinish() {
        Animator reveal = createRevealAnimator(false);
        // Delayed by one full duration, which equals the longest panel stagger in hideUnitViews.
        reveal.setStartDelay(animationDuration);
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The background is kept invisible once the circle has closed, then the activity
                // finishes through the shared-element return transition.
                background.setVisibility(View.INVISIBLE);
                supportFinishAfterTransition();
            }
        });
        reveal.start();
    }
    
    /**
     * Circle centred on the background, whose full radius is the half-diagonal so the open circle
     * reaches the corners. Example: a 1080 x 1920 view gives x 540, y 960 and radius (int)
     * hypot(540, 960) = 1101. Showing grows from 0 with deceleration, and hiding shrinks to 0 with
     * acceleration. The view must already be laid out, because a zero size gives radius 0.
     */
    private Animator createRevealAnimator(boolean show) {
        int x = background.getWidth() / 2;
        int y = background.getHeight() / 2;
        int startRadius = show ? 0 : (int) Math.hypot(x, y);
        int endRadius = show ? (int) Math.hypot(x, y) : 0;
        Animator reveal = ViewAnimationUtils.createCircularReveal(background, x, y, startRadius, endRadius);
        reveal.setInterpolator(show ? new DecelerateInterpolator() : new AccelerateInterpolator());
        reveal.setDuration(animationDuration);
        return reveal;
    }
    
    private void hideUnitViews() {
        for (int i = 0; i < unitViews.length; i++) {
            View unitView = unitViews[i];

            // Reverse stagger with integer division. For two panels and a 300 ms duration the step
            // is 150, so panel 0 waits 300, panel 1 waits 150, and the last panel fades first.
            long delay = (animationDuration / unitViews.length) * (unitViews.length - i);
            unitView.animate()
                    .alpha(0f)
                    .setStartDelay(delay);
        }
    }
    
    private void showUnitViews() {
        for (int i = 0; i < unitViews.length; i++) {
            View unitView = unitViews[i];
            // Forward stagger. The same example gives panel 0 a 150 ms delay and panel 1 a 300 ms
            // delay, so panels appear in array order.
            long delay = ((animationDuration / unitViews.length) * (i + 1));
            unitView.animate()
                    .alpha(1f)
                    .setStartDelay(delay);
        }
    }
    
    /**
     * Checked ids are read now, before the layout changes, and used later when the fade transition
     * ends.
     */
    public void unitClick(View clickedView) {
        Utils.clickFeedback(clickedView.getContext());
        final int areaCheckedId = ((RadioGroup) findViewById(R.id.area_unit_picker)).getCheckedRadioButtonId();
        final int distanceCheckedId = ((RadioGroup) findViewById(R.id.distance_perimeter_picker)).getCheckedRadioButtonId();
        Transition fadeUnitChoice = TransitionInflater.from(this).inflateTransition(R.transition.fade_item_chosen);
        fadeUnitChoice.addListener(new TransitionAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                Intent unitData = new Intent();
                // Both extras start at 9, so an unmatched id, including -1 when a group has
                // nothing checked, sends back 9.
                unitData.putExtra("area_unit",9);
                unitData.putExtra("dis_per_unit",9);
                switch (areaCheckedId) {
                    case R.id.link_square:
                        unitData.putExtra("area_unit",20);
                        break;
                    case R.id.decimeter_square:
                        unitData.putExtra("area_unit",36);
                        break;
                    case R.id.feet_square:
                        unitData.putExtra("area_unit",15);
                        break;
                    case R.id.yard_square:
                        unitData.putExtra("area_unit",14);
                        break;

                    case R.id.meter_square:
                        unitData.putExtra("area_unit",9);
                        break;

                    case R.id.are_square:
                        unitData.putExtra("area_unit",11);
                        break;

                    case R.id.deka_meter_square:
                        unitData.putExtra("area_unit",37);
                        break;

                    case R.id.hectare_square:
                        unitData.putExtra("area_unit",12);
                        break;
                    case R.id.kilometer_square:
                        unitData.putExtra("area_unit",10);
                        break;

                    case R.id.mile_square:
                        unitData.putExtra("area_unit",13);
                        break;

                    case R.id.pyong_square:
                        unitData.putExtra("area_unit",39);
                        break;

                }
                switch (distanceCheckedId) {
                    case R.id.link:
                        unitData.putExtra("dis_per_unit", 20);
                        break;
                    case R.id.decimeter:
                        unitData.putExtra("dis_per_unit", 36);
                        break;

                    case R.id.feet:
                        unitData.putExtra("dis_per_unit", 15);
                        break;
                    case R.id.yard:
                        unitData.putExtra("dis_per_unit", 14);
                        break;
                    case R.id.meter:
                        unitData.putExtra("dis_per_unit", 9);
                        break;
                    case R.id.deka_meter:
                        unitData.putExtra("dis_per_unit", 37);
                        break;
                    case R.id.hecto_meter:
                        unitData.putExtra("dis_per_unit", 38);
                        break;
                    case R.id.kilometer:
                        unitData.putExtra("dis_per_unit", 10);
                        break;
                    case R.id.mile:
                        unitData.putExtra("dis_per_unit", 13);

                        break;

                }
                // Each chosen code is indexed and logged as a view action before the result is
                // set.
                indexUnit(String.valueOf(unitData.getIntExtra("area_unit", 9)));
                recordUserAction(String.valueOf(unitData.getIntExtra("area_unit", 9)),"https://areatools.example/areacalculator/area/square/unit"+unitData.getIntExtra("area_unit", 9));
                indexUnit(String.valueOf(unitData.getIntExtra("dis_per_unit", 9)));
                recordUserAction(String.valueOf(unitData.getIntExtra("dis_per_unit", 9)),"https://areatools.example/areacalculator/distance/perimeter/unit"+unitData.getIntExtra("dis_per_unit", 9));
                // Result code 16 carries the extras area_unit and dis_per_unit, whose names differ
                // from the areaUnit and perDisUnit extras read in onCreate.
                setResult(16, unitData);
                supportFinishAfterTransition();
            }
        });

        // beginDelayedTransition records the current layout, so it must run before the layout and
        // visibility changes below for them to animate with fade_item_chosen.
        TransitionManager.beginDelayedTransition(contentRoot, fadeUnitChoice);
        // reposition selected unit to center the screen
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The new params replace any previous rules, leaving the clicked panel centred in the
        // parent.
        clickedView.setLayoutParams(layoutParams);
        // hide other unit
        for (View otherUnit : unitViews) {
            if (otherUnit != clickedView) {
                otherUnit.setVisibility(View.INVISIBLE);
            }
        }
        // zooms into background image to show screen full with texture
        final float scale = (float) (Math.sqrt(contentRoot.getHeight() * contentRoot.getHeight()
                + contentRoot.getWidth() * contentRoot.getWidth()) / 2) / (background.getDrawable()
                .getIntrinsicHeight() / 2f);
        // The scale above divides the content's half-diagonal by half the drawable's intrinsic
        // height. For a 1080 x 1920 root and a 500 px tall drawable, that is 1101.45 / 250 ≈ 4.41.
        // A copy of the current image matrix is scaled about the view's centre.
        final Matrix matrix = new Matrix(background.getImageMatrix());
        matrix.postScale(scale, scale,
                background.getWidth() / 2f,
                background.getHeight() / 2f);
        // The MATRIX scale type makes ImageView apply the custom matrix instead of computing its
        // own.
        background.setScaleType(ImageView.ScaleType.MATRIX);
        background.setImageMatrix(matrix);
    }
    /**
     * Publishes a note document for the unit code to Firebase App Indexing. Any Throwable is
     * caught and dropped, so a failure here cannot stop unitClick from setting its result.
     */
    public void indexUnit(String id) {
        try {
            Indexable unit = Indexables
                    .noteDigitalDocumentBuilder()
                    .setName(id + " unit ")
                    .setText(" area calculator" + id)
                    .setDescription(" measure unit ")
                    .setUrl("https://areatools.example/areacalculator/area/unit/" + id.toLowerCase())
                    .setKeywords("meter", "meter square", "km ", "km square", "hectomet", " hecta ha", "mile ", "yard", "feet")
                    .build();
            FirebaseAppIndex.getInstance(getApplicationContext()).update(unit);
        }catch(Throwable t){

        }
    }
    /**
     * A view action for the given name and URL, built by Actions.newView.
     */
    private Action createAction(String name,String url) {
        return Actions.newView(
                name, url);
    }
    /**
     * Starts the view action through FirebaseUserActions, again catching and dropping any
     * Throwable.
     */
    public void recordUserAction(String name,String url) {
        try {
            Action indexedAction= createAction(name,url);
            FirebaseUserActions.getInstance(getApplicationContext()).start(indexedAction);
        }catch(Throwable t){

        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int deltaTitle = 50;
        int deltaCancel = 100;

        // Raw Y is in screen coordinates, so it is compared with the screenTop values of the
        // cancel and title views.
        int touchY = (int) event.getRawY();
        View itemUnitCancel = findViewById(R.id.close_unit_choice);
        View itemUnitTitle = findViewById(R.id.title_unit_choice);

        int heightCancel = touchY - screenTop(itemUnitCancel) ;

        int heightTitle =   screenTop(itemUnitTitle) - touchY;
        // Taps ending more than 100 px below the cancel item's top, or more than 50 px above the
        // title's top, count as outside the picker and dismiss it.
        boolean tappedOutside = event.getAction() == MotionEvent.ACTION_UP && (heightCancel > deltaCancel || heightTitle > deltaTitle);

        // Example: a cancel top at 1500 and a release at 1650 give heightCancel 150 > 100, so Back
        // handling runs and the event is reported as not consumed. Any event other than a release
        // goes to super.
        if (tappedOutside) {
            onBackPressed();
            return false;

        }
        return super.onTouchEvent(event);
    }
}
