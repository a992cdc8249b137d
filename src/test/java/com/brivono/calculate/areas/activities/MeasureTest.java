/*
 * Measures shapes on the main screen by tapping the map surface in pixels, with the camera fixed
 * at (10, 20) and zoom 18 before each test. The app turns the taps into main.points, markers, a
 * polygon or polyline, and the area, perimeter and distance texts. Expected values come from
 * SphericalUtil applied to the points the taps produced, so the tests don't depend on the
 * metres-per-pixel scale. The tests also cover unit choice, drag and undo, the details panel, the
 * map-side toggles and location recording through BackgroundLocationService.
 */
package com.brivono.calculate.areas.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.brivono.calculate.areas.AppFlow;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.data.services.BackgroundLocationService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * Measuring on the main map screen, with taps on the map surface.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureTest {

    AdmobAdsActivity main;
    View surface;

    /**
     * A fixed camera target and zoom makes each pixel tap land on a repeatable coordinate.
     */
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
        // Screen y grows downward, so the taps go bottom-left, bottom-right, top-right, top-left;
        // point index 2 is the top-right corner.
        float cx = surface.getWidth() / 2f, cy = surface.getHeight() / 2f;
        AppFlow.tap(surface, cx - side / 2f, cy + side / 2f);
        AppFlow.tap(surface, cx + side / 2f, cy + side / 2f);
        AppFlow.tap(surface, cx + side / 2f, cy - side / 2f);
        AppFlow.tap(surface, cx - side / 2f, cy - side / 2f);
    }

    /**
     * Reads the number before the first space, for example "123.45 (m²)" gives 123.45.
     */
    static double number(CharSequence text) {
        return Double.parseDouble(text.toString().split(" ")[0]);
    }

    @Test
    public void aSquareGivesItsAreaAndPerimeterInTheChosenUnits() {
        tapSquare(100);
        assertEquals(4, main.googleMap.getMarkers().size());
        assertEquals(1, main.googleMap.getPolygons().size());
        // The side is the geodesic distance between the first two points. Area is expected to be
        // side² within 0.2% and perimeter 4·side. Distance is expected to be 3·side, because it
        // follows the open path of three edges while the perimeter closes the ring.
        double side = SphericalUtil.computeDistance(main.points.get(0), main.points.get(1));
        assertEquals(side * side, number(main.areaValue.getText()), side * side * 0.002);
        assertEquals(4 * side, number(main.perimeterValue.getText()), side * 0.01);
        assertEquals(3 * side, number(main.distanceValue.getText()), side * 0.01);
        // The area text is the exact SphericalUtil area with two decimals in US format, followed
        // by the square-metre label.
        assertEquals(String.format(Locale.US, "%.2f (m²)", SphericalUtil.computeArea(main.points)), main.areaValue.getText().toString());

        UnitActivity units = openUnits();
        units.findViewById(R.id.hectare_square).performClick();
        units.findViewById(R.id.feet).performClick();
        units.findViewById(R.id.close_unit_choice).performClick();
        // 2 s of idle time lets the unit screen's closing transition end before its result is
        // handed back to the main screen.
        AppFlow.idle(2000);
        AppFlow.returnResult(main, units);

        // 1 ha is 10000 m² and 1 ft is 0.3048 m; for a 30 m side that gives 0.09 ha and a
        // perimeter of 120 / 0.3048 ≈ 393.7 ft.
        assertEquals(side * side / 10000, number(main.areaValue.getText()), 0.006);
        assertEquals(4 * side / 0.3048, number(main.perimeterValue.getText()), side * 0.1);
        assertEquals("(ha)", main.areaValue.getText().toString().split(" ")[1]);
        // Hectare with feet is stored as unit code 15, in the same key the start test seeds with
        // 10.
        assertEquals(15, Libs.getInt(main, "dis_per_unit"));
    }

    @Test
    public void fewerThanThreePointsMakeALineWithNoArea() {
        // Clearing first means the two taps below are the only points.
        main.removeMarker.performClick();
        assertEquals(0, main.googleMap.getMarkers().size());
        float cx = surface.getWidth() / 2f, cy = surface.getHeight() / 2f;
        // Two taps 100 px apart on the centre line.
        AppFlow.tap(surface, cx - 50, cy);
        AppFlow.tap(surface, cx + 50, cy);
        double side = SphericalUtil.computeDistance(main.points.get(0), main.points.get(1));
        assertEquals(0, main.googleMap.getPolygons().size());
        assertEquals(1, main.googleMap.getPolylines().size());
        // With two points there is a polyline but no polygon, the area is 0, and perimeter and
        // distance both equal the single edge, since nothing closes back.
        assertEquals(0, number(main.areaValue.getText()), 0);
        assertEquals(side, number(main.perimeterValue.getText()), 0.01);
        assertEquals(side, number(main.distanceValue.getText()), 0.01);
    }

    @Test
    public void dragMovesAPointAndUndoReversesEachEdit() {
        tapSquare(100);
        // Corner 2 is the top-right tap, where the drag below starts.
        LatLng corner = main.points.get(2);
        String area = main.areaValue.getText().toString();
        float cx = surface.getWidth() / 2f, cy = surface.getHeight() / 2f;
        // Dragging from that corner 50 px right and up moves the point, and the marker's position
        // must follow points.get(2).
        AppFlow.drag(surface, cx + 50, cy - 50, cx + 100, cy - 100);
        assertEquals(main.googleMap.getMarkers().get(2).getPosition(), main.points.get(2));
        assertNotEquals(corner, main.points.get(2));
        assertNotEquals(area, main.areaValue.getText().toString());

        main.undoBtn.performClick();
        // The undo of a drag is checked after 1.1 s of looper time, while the undo of the removal
        // below is checked at once.
        AppFlow.idle(1100);
        assertEquals(corner.latitude, main.points.get(2).latitude, 1e-9);
        assertEquals(corner.longitude, main.googleMap.getMarkers().get(2).getPosition().longitude, 1e-9);
        assertEquals(area, main.areaValue.getText().toString());

        // The remove and the two undos below show a history: the first undo restores the removed
        // point, and the next one steps back over the fourth tap, leaving three points.
        main.removeMarker.performClick();
        assertEquals(3, main.points.size());
        assertEquals(3, main.googleMap.getMarkers().size());
        main.undoBtn.performClick();
        assertEquals(4, main.points.size());
        assertEquals(area, main.areaValue.getText().toString());

        main.undoBtn.performClick();
        assertEquals(3, main.points.size());
        assertEquals(3, main.googleMap.getMarkers().size());
    }

    @Test
    public void detailsListEdgesPointsAndCorners() {
        tapSquare(100);
        // The details panel has one distance row per edge, including the closing edge 4-->1, and
        // one corner row per point.
        main.findViewById(R.id.detail).performClick();
        assertEquals(View.VISIBLE, main.listDetaillAllLayout.getVisibility());
        assertEquals(4, main.distanceRows.size());
        assertTrue(main.distanceRows.get(3).startsWith("4-->1 [ (m) ] = "));
        for (String corner : main.angleRows) {
            // The regex strips everything up to the last ": " and the degree sign, leaving only
            // the angle, which must be 90° within 0.1 for a square.
            assertEquals(90, Double.parseDouble(corner.replaceAll(".*: |°", "")), 0.1);
        }

        main.locationDetailsButton.performClick();
        AppFlow.idle(100);
        RecyclerView list = main.mRecycleViewListItemLocation;
        assertEquals(4, list.getAdapter().getItemCount());
        // The first save click reveals the name input and the second, with the name still empty,
        // is refused with the input-name toast.
        View row = list.getChildAt(2);
        View save = row.findViewById(R.id.save_location);
        save.performClick();
        save.performClick();
        assertEquals(main.getString(R.string.acfl_input_name), ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.input_location_name)).setText("well");
        save.performClick();
        // The name is stored upper-cased, "well" becoming "WELL", both in the saved-places JSON
        // and as the title of marker 2.
        assertTrue(Libs.getString(main, "all_saved_location").contains("\"name\":\"WELL\""));
        assertEquals("WELL", main.googleMap.getMarkers().get(2).getTitle());

        // Clicking the row's name centres the camera on that point and closes the panel.
        row.findViewById(R.id.measure_name_item).performClick();
        assertEquals(main.points.get(2).latitude, main.googleMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(View.GONE, main.listDetaillAllLayout.getVisibility());
    }

    /** Each map-side control and the details panel's transparency: a tap changes the screen, a second undoes it. */
    @Test
    public void toggleAndFitControlsChangeWhatTheScreenShows() {
        View values = main.findViewById(R.id.child_calculate_area);
        main.findViewById(R.id.calculator_toggle).performClick();
        assertEquals(View.GONE, values.getVisibility());
        main.findViewById(R.id.calculator_toggle).performClick();
        assertEquals(View.VISIBLE, values.getVisibility());

        tapSquare(100);
        // Once the polygon is hidden, a remove and an undo redraw the shape but keep it hidden
        // until the control is pressed again.
        main.findViewById(R.id.show_hide_polygon).performClick();
        main.removeMarker.performClick();
        main.undoBtn.performClick();
        assertFalse(main.googleMap.getPolygons().get(0).isVisible());
        assertFalse(main.googleMap.getPolylines().get(0).isVisible());
        main.findViewById(R.id.show_hide_polygon).performClick();
        assertTrue(main.googleMap.getPolygons().get(0).isVisible());
        assertTrue(main.googleMap.getPolylines().get(0).isVisible());

        main.findViewById(R.id.show_hide_all_marker).performClick();
        // A tap while markers are hidden adds a fifth marker that is hidden too, and showing them
        // again reveals it as well.
        AppFlow.tap(surface, surface.getWidth() / 2f, surface.getHeight() / 2f);
        assertEquals(5, main.googleMap.getMarkers().size());
        for (Marker marker : main.googleMap.getMarkers()) {
            assertFalse(marker.isVisible());
        }
        main.findViewById(R.id.show_hide_all_marker).performClick();
        assertTrue(main.googleMap.getMarkers().get(4).isVisible());

        // Moving the camera half a degree away puts the shape off screen, so fitting must bring
        // every point back inside the surface.
        main.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10.5, 20.5), 18));
        main.findViewById(R.id.bounce_all_icon_img).performClick();
        for (LatLng point : main.points) {
            Point onScreen = main.googleMap.getProjection().toScreenLocation(point);
            assertTrue(onScreen.x >= 0 && onScreen.x <= surface.getWidth() && onScreen.y >= 0 && onScreen.y <= surface.getHeight());
        }

        main.findViewById(R.id.detail).performClick();
        main.alphaDetailsButton.performClick();
        assertTrue(main.listDetaillAllLayout.getAlpha() < 1);
        main.alphaDetailsButton.performClick();
        assertEquals(1, main.listDetaillAllLayout.getAlpha(), 0);
    }

    @Test
    public void recordingAddsAPointForEachReportedLocation() {
        // Without the location permission the first press only requests ACCESS_FINE_LOCATION; once
        // it is granted, the second press starts the service.
        main.recordBtn.performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.recordBtn.performClick();
        Intent started = shadowOf(main.getApplication()).getNextStartedService();
        // The started service is not run on its own here, so it is built from the started intent
        // and given its start command.
        Robolectric.buildService(BackgroundLocationService.class, started).create().startCommand(0, 1);
        AppFlow.idle(100);
        // The simulated fix becomes the first point exactly, and a third press stops the service.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(10.001);
        fix.setLongitude(20.002);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppFlow.idle(100);
        assertEquals(new LatLng(10.001, 20.002), main.points.get(0));

        main.recordBtn.performClick();
        assertEquals(BackgroundLocationService.class.getName(), shadowOf(main.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Opens the unit chooser from the main screen's unit control and returns the started screen.
     */
    UnitActivity openUnits() {
        main.selectUnitImg.performClick();
        return AppFlow.startNext(main, UnitActivity.class);
    }
}
