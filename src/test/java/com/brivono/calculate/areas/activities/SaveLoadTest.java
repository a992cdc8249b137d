/*
 * Saves and reloads measures through SaveActivity and places through LoadLocationActivity, driving
 * them from the main screen with the base class's tapPoints, open and choose. A measure is stored
 * under its numeric id as the key, "1" for the first one, and also in the ALL_MEASURE list. Places
 * saved from a row of the details panel's points list go into all_saved_location. Each
 * sub-screen's result reaches the main screen only through AppFlow.returnResult after its closing
 * transition has idled.
 */
package com.brivono.calculate.areas.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivono.calculate.areas.AppFlow;
import com.brivono.calculate.areas.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Measures saved and loaded through SaveActivity, places saved from the points list and loaded
 * through LoadLocationActivity.
 */
public class SaveLoadTest extends MainScreenCase {

    /**
     * Leaves the save screen open, so the caller can inspect its list or close it.
     */
    SaveActivity saveNamed(String name) {
        SaveActivity save = open(R.id.save_measure, SaveActivity.class);
        ((EditText) save.findViewById(R.id.name)).setText(name);
        save.findViewById(R.id.save_icon).performClick();
        AppFlow.idle(100);
        return save;
    }

    /**
     * Only positions already laid out have a view holder.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Save a measure: a named record is stored and choosing it draws it again. */
    @Test
    public void aSavedMeasureIsLoadedWithItsValues() {
        tapPoints(3);
        // A copy is kept because main.points itself changes when a marker is added below.
        ArrayList<LatLng> saved = new ArrayList<>(main.points);
        String area = main.areaValue.getText().toString();
        SaveActivity save = saveNamed("Field");
        // The main screen passes its points to the save screen as Gson JSON in the array_latlng
        // extra.
        assertEquals(new Gson().toJson(saved), save.getIntent().getStringExtra("array_latlng"));
        // The first measure saved gets id 1, which is its storage key.
        assertTrue(Libs.getString(main, "1").contains("\"Field\""));
        save.findViewById(R.id.close_txt).performClick();
        AppFlow.idle(2000);
        AppFlow.returnResult(main, save);

        // Adding a fourth point first shows that loading replaces the points with the saved three
        // rather than adding to them.
        main.findViewById(R.id.addMarker).performClick();
        assertEquals(4, main.points.size());
        save = open(R.id.save_measure, SaveActivity.class);
        View field = row(save.recycler, 0);
        // Rows are labelled "id - name".
        assertEquals("1 - Field", ((TextView) field.findViewById(R.id.measure_name_item)).getText().toString());
        field.performClick();
        AppFlow.idle(2000);
        AppFlow.returnResult(main, save);
        assertEquals(saved, main.points);
        assertEquals(3, main.googleMap.getMarkers().size());
        assertEquals(area, main.areaValue.getText().toString());
    }

    /** Save a measure: an empty name is refused with its message. */
    @Test
    public void anEmptyMeasureNameIsRefused() {
        tapPoints(3);
        SaveActivity save = saveNamed("");
        // An empty name is refused with this toast, and nothing is added to the list or written to
        // ALL_MEASURE.
        assertEquals(" PLEASE INPUT NAME", ShadowToast.getTextOfLatestToast());
        assertEquals(0, save.recycler.getAdapter().getItemCount());
        assertEquals("", Libs.getString(main, "ALL_MEASURE"));
    }

    /** Save a measure: a deleted record leaves the list and the store. */
    @Test
    public void aDeletedMeasureIsGoneFromTheList() {
        tapPoints(3);
        SaveActivity save = saveNamed("Field");
        row(save.recycler, 0).findViewById(R.id.delete).performClick();
        AppFlow.idle(100);
        assertEquals(0, save.recycler.getAdapter().getItemCount());
        // Deleting empties the record's own key and leaves ALL_MEASURE as an empty JSON array.
        assertEquals("", Libs.getString(main, "1"));
        assertEquals("[]", Libs.getString(main, "ALL_MEASURE"));
    }

    /** Saves the first point under the name from the details panel's points list. */
    View savePoint(String name) {
        // Opens the details panel and its points list, then presses save on the first row twice:
        // the first press reveals the name input (checked here) and the second saves the typed
        // name.
        main.findViewById(R.id.detail).performClick();
        main.findViewById(R.id.loc_detail_point).performClick();
        AppFlow.idle(100);
        View row = row(main.mRecycleViewListItemLocation, 0);
        row.findViewById(R.id.save_location).performClick();
        EditText input = row.findViewById(R.id.input_location_name);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText(name);
        row.findViewById(R.id.save_location).performClick();
        return row;
    }

    /** Load a place: a place saved from the points list moves the camera there. */
    @Test
    public void aSavedPlaceMovesTheCameraThere() {
        tapPoints(1);
        LatLng point = main.points.get(0);
        savePoint("home");
        assertEquals(main.getString(R.string.acfl_saved_location_ok), ShadowToast.getTextOfLatestToast());
        // After more taps the points list is rebuilt, and every row, including the one already
        // saved, shows its save control again.
        tapPoints(2);
        assertEquals(2, main.points.size());
        for (int i = 0; i < main.points.size(); i++) {
            assertEquals(View.VISIBLE, row(main.mRecycleViewListItemLocation, i).findViewById(R.id.save_location).getVisibility());
        }
        // Moving the camera far away first makes the move back to the loaded place measurable.
        main.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-30, 100), 5));

        LoadLocationActivity load = open(R.id.importData, LoadLocationActivity.class);
        View home = row(load.recyclerView, 0);
        // Place names are listed upper-cased, with their id in front.
        assertEquals("1 - HOME", ((TextView) home.findViewById(R.id.measure_name_item)).getText().toString());
        home.performClick();
        AppFlow.idle(2000);
        AppFlow.returnResult(main, load);
        LatLng target = main.googleMap.getCameraPosition().target;
        assertEquals(point.latitude, target.latitude, 1e-5);
        assertEquals(point.longitude, target.longitude, 1e-5);
    }

    /** Points list: a place with an empty name is not saved. */
    @Test
    public void aPlaceWithAnEmptyNameIsNotSaved() {
        tapPoints(1);
        View row = savePoint("");
        // With an empty name the toast asks for a name, the input stays visible for another try,
        // and nothing is stored.
        assertEquals(main.getString(R.string.acfl_input_name), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row.findViewById(R.id.input_location_name).getVisibility());
        assertEquals("", Libs.getString(main, "all_saved_location"));
    }

    /** Load a place: a deleted place is gone for good. */
    @Test
    public void aDeletedPlaceIsGoneForGood() {
        tapPoints(1);
        savePoint("home");
        LoadLocationActivity load = open(R.id.importData, LoadLocationActivity.class);
        row(load.recyclerView, 0).findViewById(R.id.delete).performClick();
        AppFlow.idle(100);
        assertEquals(0, load.recyclerView.getAdapter().getItemCount());
        // Closing and reopening the load screen shows that the delete reached storage and not just
        // the list.
        load.onBackPressed();
        AppFlow.idle(2000);
        AppFlow.returnResult(main, load);

        load = open(R.id.importData, LoadLocationActivity.class);
        assertEquals(0, load.recyclerView.getAdapter().getItemCount());
    }
}
