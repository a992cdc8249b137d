/*
 * Checks what AndroidApplication does at start: the day and session counters and day-start time
 * kept through Libs, the Use events logged to analytics, the saved gap between ads, and whether
 * the app observes the process lifecycle for app-open ads. The process lifecycle owner, AnyTask's
 * queue and a static field of AndroidApplication outlive one test, so setup and teardown prune
 * observers, wait for queued work and reset the field. A test that rewrites counters drains first,
 * then calls restart to run onCreate again.
 */
package com.brivono.calculate.areas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.brivono.calculate.areas.activities.AdmobAdsActivity;
import com.brivono.calculate.areas.activities.Constants;
import com.brivono.calculate.areas.activities.Libs;
import com.brivono.calculate.areas.activities.SplashActivity;
import com.brivono.calculate.areas.tasks.AnyTask;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    final AndroidApplication app = (AndroidApplication) RuntimeEnvironment.getApplication();
    /**
     * Taken when the test instance is built, as the reference for saved timestamps; checks on the
     * day start allow 60 s of slack.
     */
    final long now = System.currentTimeMillis();

    static LifecycleRegistry process() {
        return (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
    }

    @Before
    public void onlyThisAppObservesTheProcess() {
        List<Object> others = new ArrayList<>();
        // Reads the registry's private observer map by reflection and collects keys first, so
        // removal happens only after the loop ends.
        for (Map.Entry<?, ?> e : (Iterable<Map.Entry<?, ?>>) ReflectionHelpers.getField(process(), "mObserverMap")) {
            if (e.getKey() != app) others.add(e.getKey());
        }
        for (Object o : others) process().removeObserver((LifecycleObserver) o);
    }

    @After
    public void endProcess() throws Exception {
        // Waits for queued startup work, then detaches this app and moves the shared process
        // lifecycle back to stopped for the next test.
        endRun();
        process().removeObserver(app);
        process().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * AnyTask runs tasks one at a time in order, so when this marker task runs every task queued
     * before it has finished; waits up to 10 s.
     */
    static void drain() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        new AnyTask().execute(null, c -> done.countDown());
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    static void endRun() throws Exception {
        drain();
        // screenEventName is static and survives between starts in one JVM, so it is set back to
        // null before a new start.
        ReflectionHelpers.setStaticField(AndroidApplication.class, "screenEventName", null);
    }

    void restart() throws Exception {
        endRun();
        app.onCreate();
        drain();
    }

    void store(long day, long session, long dayStart) throws Exception {
        // Drains first so the start's own queued writes finish before these values and cannot
        // overwrite them.
        drain();
        Libs.saveLong(app, "numberDayUseApp", day);
        Libs.saveLong(app, "numberTimeInDayUseApp", session);
        Libs.saveLong(app, "lastTimeCheckUsingApp", dayStart);
    }

    List<String> events() {
        List<String> names = new ArrayList<>();
        for (Pair<String, ?> e : FirebaseAnalytics.getInstance(app).getLoggedEvents()) names.add(e.first);
        return names;
    }

    @Test // first start: day 1 session 1, its Use events, and a time between ads
    public void firstStartCountsDayOneAndLogsItsUse() throws Exception {
        drain();
        assertEquals(1, Libs.getLong(app, "numberDayUseApp", 0));
        assertEquals(1, Libs.getLong(app, "numberTimeInDayUseApp", 0));
        assertEquals(now, Libs.getLong(app, "lastTimeCheckUsingApp", 0), 60_000);
        assertEquals("_Day_1_1", Libs.getString(app, "screenEventByDay"));
        assertEquals(Arrays.asList("AndroidApplicationUse__Day_1_1", "Use__Day_1_1"), events());
        int gap = Libs.getInt(app, "TIME_BETWEEN_ADS");
        assertTrue(Arrays.asList(30000, 35000, 40000, 45000, 50000).contains(gap));
        assertEquals(Constants.timeBetweenAds, gap);
    }

    @Test // a start within 24 h of the day's start is another session of that day
    public void aStartWithinADayCountsAnotherSession() throws Exception {
        // Day 2, session 2, started an hour ago, so the restart becomes session 3 of day 2 and
        // leaves the day start unchanged.
        store(2, 2, now - DateUtils.HOUR_IN_MILLIS);
        restart();
        assertEquals("_Day_2_3", Libs.getString(app, "screenEventByDay"));
        assertEquals(now - DateUtils.HOUR_IN_MILLIS, Libs.getLong(app, "lastTimeCheckUsingApp", 0));
        assertTrue(events().contains("Use__Day_2_3"));
    }

    @Test // a start 24 h or more after the day's start begins the next day
    public void aStartAfterADayBeginsTheNextDay() throws Exception {
        // A day start 25 h ago passes the 24 h mark, so day 3 begins at session 1, the day start
        // moves to now, and session 5 is dropped.
        store(2, 5, now - 25 * DateUtils.HOUR_IN_MILLIS);
        restart();
        assertEquals("_Day_3_1", Libs.getString(app, "screenEventByDay"));
        assertEquals(now, Libs.getLong(app, "lastTimeCheckUsingApp", 0), 60_000);
    }

    @Test // coming to the foreground asks for an app-open ad; its failed loads stop nothing
    public void foregroundAsksForAnAppOpenAdWhoseLoadFailsHarmlessly() {
        AdmobAdsActivity main = AppFlow.openMainScreen();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        for (int i = 0; i < 2; i++) {
            process().handleLifecycleEvent(Lifecycle.Event.ON_START);
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
            AppFlow.idle(100);
            // The load does not succeed, so neither flag is set; the second pass shows a later
            // foreground start still asks and stays harmless.
            assertFalse(app.isAdReady() || app.isAdShowing());
            process().handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        assertTrue(AppFlow.mapSurface(main).isShown());
    }

    @Test // a premium start does not watch the process for app-open ads
    public void aPremiumStartSkipsTheAppOpenAd() throws Exception {
        // The app is detached before the restart, so a count of zero shows the premium start added
        // no observer of its own.
        process().removeObserver(app);
        Libs.saveBoolean(app, "already_purchase", true);
        restart();
        assertEquals(0, process().getObserverCount());
    }

    @Test // a running 1-, 3- or 6-month subscription is premium; an expired one is not
    public void runningSubscriptionsArePremium() {
        // Each case is months, days since purchase, expected premium; e.g. {1, 30, 1} is still
        // running and {1, 32, 0} has expired, giving cut-offs between 30 and 32, 92 and 94, and
        // 185 and 187 days.
        int[][] cases = {{1, 30, 1}, {1, 32, 0}, {3, 92, 1}, {3, 94, 0}, {6, 185, 1}, {6, 187, 0}};
        for (int[] c : cases) {
            Libs.saveInt(app, "subscription_type", c[0]);
            Libs.saveLong(app, "subscription_time", now - c[1] * DateUtils.DAY_IN_MILLIS);
            assertEquals(c[0] + " months, " + c[1] + " days", c[2] == 1, splashSkipped());
        }
    }

    boolean splashSkipped() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).setClassName(app, SplashActivity.class.getName());
        // A premium start finishes the splash during setup, so isFinishing tells whether it was
        // skipped.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get().isFinishing();
    }
}
