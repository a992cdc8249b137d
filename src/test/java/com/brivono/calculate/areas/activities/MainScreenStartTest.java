/*
 * Seeds stored settings and one saved measure through Libs before the main screen opens, then
 * checks that start-up applies them. The measure is stored twice: under its id as the key, and
 * inside the ALL_MEASURE list that fills the quick list. With no purchase queued, the subscription
 * check reports that none was found. Clicking the quick-list row draws the measure and shows its
 * perimeter in the stored unit.
 */
package com.brivono.calculate.areas.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.brivono.calculate.areas.AppFlow;
import com.brivono.calculate.areas.model.Measure;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * What the main screen sets up when it starts: stored units and display settings, the quick list
 * of saved measures, and the subscription check.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStartTest {

    /**
     * The unit choices are static fields on LocationActivity and outlive a test, so they are reset
     * to 9 for the next test in the same run.
     */
    @After
    public void resetUnits() {
        LocationActivity.distanceUnit = 9;
        LocationActivity.areaUnit = 9;
    }

    @Test
    public void storedSettingsAndMeasuresApplyAtStart() {
        Context context = RuntimeEnvironment.getApplication();
        Measure field = new Measure();
        field.setId(7);
        field.setName("FIELD");
        field.setLatLngArrayList(new ArrayList<>(Arrays.asList(new LatLng(0, 0), new LatLng(0, 0.001), new LatLng(0.001, 0.001))));
        // The id 7 doubles as the storage key, so the measure JSON sits under "7" and also in the
        // one-element ALL_MEASURE list.
        Libs.saveString(context, "7", new Gson().toJson(field));
        Libs.saveString(context, "ALL_MEASURE", new Gson().toJson(Collections.singletonList(field)));
        // With a stored unit code of 10, the perimeter is shown with the "(km)" label.
        Libs.saveInt(context, "dis_per_unit", 10);
        // With this config the distance value is hidden and the area value shown, as asserted
        // after start.
        Libs.saveString(context, "config", "[false,true,true]");

        AdmobAdsActivity main = AppFlow.openMainScreen();
        // No purchase is queued, so the start-up subscription check ends with this toast.
        assertEquals(" No Active Subscription Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.distanceValue.getVisibility());
        assertEquals(View.VISIBLE, main.areaValue.getVisibility());

        RecyclerView quick = main.allMeasureRecycle;
        assertEquals(1, quick.getAdapter().getItemCount());
        // Clicking the single row loads the measure: one marker for each of its three points.
        quick.getChildAt(0).performClick();
        assertEquals(3, main.googleMap.getMarkers().size());
        assertEquals("(km)", main.perimeterValue.getText().toString().split(" ")[1]);
        // The expected perimeter is the closed ring, with the first point repeated at the end, in
        // metres divided by 1000; near the equator 0.001° is about 111 m, so the sides are about
        // 111, 111 and 157 m, about 0.38 km, checked to within 0.005 km.
        assertEquals(SphericalUtil.computeLength(Arrays.asList(new LatLng(0, 0), new LatLng(0, 0.001), new LatLng(0.001, 0.001), new LatLng(0, 0))) / 1000,
                MeasureTest.number(main.perimeterValue.getText()), 0.005);

        // Collapsing the quick save hides the list.
        main.collapseQuickSave.performClick();
        assertEquals(View.GONE, quick.getVisibility());
    }
}
