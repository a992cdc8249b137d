/*
 * Exercises each sub-screen reached from the main map screen, using main and the helpers open,
 * choose, tapPoints and nextStarted from MainScreenCase. A test opens a sub-screen from a
 * main-screen control and picks an option there. It then reads main's fields, such as areaValue,
 * googleMap, points and listDetaillAllLayout, to see the change applied. The language test records
 * activity creation through a lifecycle callback, because main is destroyed and a new main screen
 * replaces it.
 */
package com.brivono.calculate.areas.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brivono.calculate.areas.AppFlow;
import com.brivono.calculate.areas.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-screens that change what the main map screen shows.
 */
public class SubScreensTest extends MainScreenCase {

    /** Each control opens its sub-screen with the shared-element reveal transition it waits for. */
    @Test
    public void everySubScreenOpensWithTheRevealTransitionFromItsControl() {
        // Nine controls; each must start an activity for result whose options bundle names the
        // transition_reveal shared element.
        int[] controls = {R.id.select_unit_img, R.id.select_config, R.id.change_map_type, R.id.save_measure,
                R.id.importData, R.id.print_measure, R.id.create_note, R.id.more_button, R.id.change_lang};
        for (int control : controls) {
            main.findViewById(control).performClick();
            // The shadow removes the entry it returns, so each pass reads the launch caused by its
            // own click.
            Bundle options = shadowOf(main).getNextStartedActivityForResult().options;
            // The bundle's text is also the failure message, so a miss shows what options were
            // actually sent.
            assertTrue(String.valueOf(options), String.valueOf(options).contains("[transition_reveal]"));
        }
    }

    /** Display settings: an unticked value is hidden now and at the next start. */
    @Test
    public void displaySettingsHideAValueNowAndAtTheNextStart() {
        SettingsActivity settings = open(R.id.select_config, SettingsActivity.class);
        CheckBox area = settings.findViewById(R.id.area_checkbox);
        assertTrue(area.isChecked());
        // The area box starts ticked, and one click unticks it. After close, only the area value
        // is gone; distance and perimeter stay visible.
        area.performClick();
        choose(settings, R.id.close_settings);
        assertEquals(View.GONE, main.areaValue.getVisibility());
        assertEquals(View.VISIBLE, main.distanceValue.getVisibility());
        assertEquals(View.VISIBLE, main.perimeterValue.getVisibility());

        // A main screen built after the change still hides the area, so the choice was saved and
        // not just applied to the open instance.
        AdmobAdsActivity next = AppFlow.openMainScreen();
        assertEquals(View.GONE, next.areaValue.getVisibility());
        assertEquals(View.VISIBLE, next.perimeterValue.getVisibility());
    }

    /** Map type: the chosen type is shown. */
    @Test
    public void mapTypeChosenIsShown() {
        choose(open(R.id.change_map_type, MapTypeActivity.class), R.id.satellite);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, main.googleMap.getMapType());
    }

    /** Note: a marker titled with its text, in its colour, at the camera centre. */
    @Test
    public void aNoteShowsAtTheCameraCentreInItsColour() {
        NotesActivity notes = open(R.id.create_note, NotesActivity.class);
        // Swatches are found by a tag holding their hex colour. The marker is later compared by
        // hue alone, computed from 0xFF4CAF50 at the colorToHSV call.
        notes.findViewById(R.id.note_area).findViewWithTag("#4CAF50").performClick();
        ((EditText) notes.findViewById(R.id.note_content)).setText("Well");
        choose(notes, R.id.ok_create_note);
        Marker note = main.googleMap.getMarkers().get(0);
        assertEquals("Well", note.getTitle());
        // With no camera move, the note must sit exactly on the current camera target.
        assertEquals(main.googleMap.getCameraPosition().target, note.getPosition());
        float[] hsv = new float[3];
        Color.colorToHSV(0xFF4CAF50, hsv);
        assertEquals(hsv[0], note.getIcon().getHue(), 0.01);
    }

    /** Note: an empty note is refused. */
    @Test
    public void anEmptyNoteIsNotAccepted() {
        NotesActivity notes = open(R.id.create_note, NotesActivity.class);
        notes.findViewById(R.id.ok_create_note).performClick();
        // After two seconds the note screen must still be open and no marker added.
        AppFlow.idle(2000);
        assertFalse(notes.isFinishing());
        assertTrue(main.googleMap.getMarkers().isEmpty());
    }

    /** Note: a tap inside the note keeps it open, a tap above it closes the screen. */
    @Test
    public void aTapAboveTheNoteClosesItAndOneInsideDoesNot() {
        NotesActivity notes = open(R.id.create_note, NotesActivity.class);
        AppFlow.idle(2000);
        View window = notes.getWindow().getDecorView();
        // screenTop of bottom_note plus 2 px lands just inside the note panel, so this tap must
        // leave the screen open.
        AppFlow.tap(window, 10, BaseActivity.screenTop(notes.findViewById(R.id.bottom_note)) + 2);
        AppFlow.idle(2000);
        assertFalse(notes.isFinishing());
        // 60 px above the top of note_area is outside the note, so this tap must finish the
        // screen.
        AppFlow.tap(window, 10, BaseActivity.screenTop(notes.findViewById(R.id.note_area)) - 60);
        AppFlow.idle(2000);
        assertTrue(notes.isFinishing());
    }

    /** Language: the main screen is rebuilt in the chosen language, and its labels read in it. */
    @Test
    public void languageChosenRebuildsTheScreenInIt() {
        List<Activity> created = new ArrayList<>();
        // Registered before the language change so that the new main screen is caught; the last
        // created activity is taken as the rebuilt one.
        main.getApplication().registerActivityLifecycleCallbacks(new Callbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                created.add(activity);
            }
        });
        LanguageActivity language = open(R.id.change_lang, LanguageActivity.class);
        // vn_area picks Vietnamese. The rebuilt screen's first locale must be vi and its language
        // label must read "Ngôn ngữ".
        language.findViewById(R.id.vn_area).performClick();
        AppFlow.idle(2000);
        // The language screen's result is handed to main, after which main must be destroyed.
        AppFlow.returnResult(main, language);
        AppFlow.idle(100);
        assertTrue(main.isDestroyed());
        Activity rebuilt = created.get(created.size() - 1);
        assertTrue(rebuilt instanceof AdmobAdsActivity);
        assertEquals("vi", rebuilt.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Ngôn ngữ", ((TextView) rebuilt.findViewById(R.id.change_lang)).getText().toString());
    }

    /** More, route details: the details panel opens. */
    @Test
    public void moreRouteDetailsOpensTheDetailsPanel() {
        choose(open(R.id.more_button, MoresActivity.class), R.id.route_details);
        assertEquals(View.VISIBLE, main.listDetaillAllLayout.getVisibility());
    }

    /** More, travel, rate, more apps and Facebook: each opens its page. */
    @Test
    public void moreTravelRateAppsAndFacebookOpenTheirPages() {
        // One tapped point gives travel a destination, and the navigation URI is built from its
        // latitude and longitude.
        tapPoints(1);
        LatLng first = main.points.get(0);
        int[] options = {R.id.travel, R.id.rate, R.id.more_app, R.id.like_fb};
        String[] pages = {"google.navigation:q=" + first.latitude + "," + first.longitude,
                "market://details?id=com.brivono.calculate.areas",
                "https://play.google.com/store/apps/dev?id=0000000000000000000",
                "https://www.facebook.com/Example-Measuring-Page-100000000000001"};
        // options and pages are paired by index; each pass reopens More and expects exactly one
        // view intent.
        for (int i = 0; i < options.length; i++) {
            choose(open(R.id.more_button, MoresActivity.class), options[i]);
            Intent page = nextStarted();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
        }
    }

    /**
     * Empty bodies for every callback but onActivityCreated let the anonymous subclass override
     * just that one.
     */
    abstract static class Callbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    }
}
