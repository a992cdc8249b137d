package com.brivono.calculate.areas.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.brivono.calculate.areas.AppFlow;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The main map screen, opened from the launcher, with its sub-screens opened from their controls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenCase {

    AdmobAdsActivity main;
    Locale startLocale;

    @Before
    public void openMap() {
        // Captured before the screen opens so that resetStatics can put back any locale a test
        // changes.
        startLocale = Locale.getDefault();
        main = AppFlow.openMainScreen();
        // A fixed camera at zoom 18 makes the same pixel taps land on the same coordinates in
        // every test.
        main.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10, 20), 18));
    }

    /**
     * These statics outlive each test's activity within the JVM. Resetting them keeps a queued
     * purchase, map type, event counters or locale from leaking into the next test.
     */
    @After
    public void resetStatics() {
        BillingClient.setNextPurchaseForTest(null);
        LocationActivity.currentMapType = GoogleMap.MAP_TYPE_NORMAL;
        Constants.eventCount = 0;
        Constants.countEventsPeriod = 2;
        Locale.setDefault(startLocale);
    }

    /** Taps the given number of corners of a square of 100 px around the surface's centre. */
    void tapPoints(int count) {
        View surface = AppFlow.mapSurface(main);
        float cx = surface.getWidth() / 2f, cy = surface.getHeight() / 2f;
        // Bottom-left, bottom-right, top-right, top-left, since screen y grows downward. A count
        // above 4 throws ArrayIndexOutOfBoundsException.
        float[][] corners = {{-50, 50}, {50, 50}, {50, -50}, {-50, -50}};
        for (int i = 0; i < count; i++) {
            AppFlow.tap(surface, cx + corners[i][0], cy + corners[i][1]);
        }
    }

    <T extends Activity> T open(int control, Class<T> screen) {
        main.findViewById(control).performClick();
        return AppFlow.startNext(main, screen);
    }

    /** Clicks a control of the sub-screen and hands its result back once its transition ends. */
    void choose(Activity screen, int control) {
        screen.findViewById(control).performClick();
        // Waits 2000 ms for the sub-screen to finish before its result is delivered to main.
        AppFlow.idle(2000);
        AppFlow.returnResult(main, screen);
    }

    Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }
}
