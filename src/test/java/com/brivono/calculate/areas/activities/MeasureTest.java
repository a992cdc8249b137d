package com.brivono.calculate.areas.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brivono.calculate.areas.AppFlow;
import com.brivono.calculate.areas.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * Measuring on the main map screen, with taps on the map surface.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    AdmobAdsActivity main;
    View surface;

    @Before
    public void openMap() {
        main = AppFlow.openMainScreen();
        main.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10, 20), 18));
        surface = AppFlow.mapSurface(main);
    }

    /**
     * Taps the corners of a square of the given side in pixels, around the surface's centre.
     */
    void tapSquare(int side) {
        float cx = surface.getWidth() / 2f, cy = surface.getHeight() / 2f;
        AppFlow.tap(surface, cx - side / 2f, cy + side / 2f);
        AppFlow.tap(surface, cx + side / 2f, cy + side / 2f);
        AppFlow.tap(surface, cx + side / 2f, cy - side / 2f);
        AppFlow.tap(surface, cx - side / 2f, cy - side / 2f);
    }

    static double number(CharSequence text) {
        return Double.parseDouble(text.toString().split(" ")[0]);
    }

    @Test
    public void aSquareGivesItsAreaAndPerimeterInTheChosenUnits() {
        tapSquare(100);
        assertEquals(4, main.googleMap.getMarkers().size());
        assertEquals(1, main.googleMap.getPolygons().size());
        double side = SphericalUtil.computeDistance(main.points.get(0), main.points.get(1));
        assertEquals(side * side, number(main.areaValue.getText()), side * side * 0.002);
        assertEquals(4 * side, number(main.perimeterValue.getText()), side * 0.01);
        assertEquals(3 * side, number(main.distanceValue.getText()), side * 0.01);
        assertEquals(String.format(Locale.US, "%.2f (m²)", SphericalUtil.computeArea(main.points)), main.areaValue.getText().toString());

        UnitActivity units = openUnits();
        units.findViewById(R.id.hectare_square).performClick();
        units.findViewById(R.id.feet).performClick();
        units.findViewById(R.id.close_unit_choice).performClick();
        AppFlow.idle(2000);
        AppFlow.returnResult(main, units);

        assertEquals(side * side / 10000, number(main.areaValue.getText()), 0.006);
        assertEquals(4 * side / 0.3048, number(main.perimeterValue.getText()), side * 0.1);
        assertEquals("(ha)", main.areaValue.getText().toString().split(" ")[1]);
        assertEquals(15, Libs.getInt(main, "dis_per_unit"));
    }

    UnitActivity openUnits() {
        main.selectUnitImg.performClick();
        return AppFlow.startNext(main, UnitActivity.class);
    }
}
