/*
 * Static helpers for Robolectric tests that start screens from recorded intents, send touch
 * sequences and read back what is shown. startNext records the intent it launched, and
 * returnResult reuses that intent as the request, so a screen's result must be returned before
 * another startNext call. Each action ends by advancing the paused main looper, so posted and
 * delayed work runs before the test checks anything.
 */
package com.brivono.calculate.areas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivono.calculate.areas.activities.AdmobAdsActivity;
import com.brivono.calculate.areas.activities.SplashActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user does: from the launcher through the splash to the main map screen,
 * with taps on the map surface and on the controls.
 */
public final class AppFlow {

    /**
     * The intent of the screen most recently started by startNext; null until the first call.
     */
    private static Intent lastStarted;

    private AppFlow() {
    }

    /**
     * Advances the main looper clock by millis, running each task due by then, and then runs
     * whatever those tasks posted for now.
     */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Starts the splash from the launcher's intent, waits out its countdown and taps its start
     * control.
     */
    public static AdmobAdsActivity openMainScreen() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.brivono.calculate.areas", SplashActivity.class.getName());
        // setup runs the splash through create, start, resume and becoming visible before the
        // clock is advanced.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        idle(10_500);
        splash.findViewById(R.id.start_use_app).performClick();
        return startNext(splash, AdmobAdsActivity.class);
    }

    /**
     * Builds and shows the activity that the given one started last.
     */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Takes the next started intent from the shadow's queue, so each call consumes one start;
        // a second call on the same activity sees the one after it.
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        lastStarted = next;
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent() + " instead of " + type.getName());
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        idle(100);
        return controller.get();
    }

    /**
     * Hands the finished sub-screen's result back to the screen that opened it.
     */
    public static void returnResult(Activity opener, Activity screen) {
        if (!screen.isFinishing()) {
            throw new AssertionError(screen.getClass().getSimpleName() + " did not finish");
        }
        // Delivers the screen's result code and data to the opener's onActivityResult, matched to
        // lastStarted so the opener's request code fits.
        shadowOf(opener).receiveResult(lastStarted, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle(100);
    }

    public static View mapSurface(Activity activity) {
        SupportMapFragment fragment = (SupportMapFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.map);
        return fragment.getView();
    }

    /**
     * Sends a down and an up 50 ms apart at the same view coordinates, well short of a long press.
     */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(10);
    }

    /**
     * Sends a down, a move to the midpoint, a move to the end and an up at 50 ms steps; e.g. from
     * (100,100) to (300,100) the middle move lands at (200,100).
     */
    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, toX, toY, 0));
        idle(10);
    }

    /**
     * The visible texts under the view, in layout order.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false if this view or any ancestor is not visible, so a hidden group adds
        // nothing from its subtree.
        if (!view.isShown()) {
            return texts;
        }
        // Buttons extend TextView, so their labels are collected too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
