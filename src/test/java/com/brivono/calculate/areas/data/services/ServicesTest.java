/*
 * Tests the app's messaging, app indexing and background location services under Robolectric.
 * Messages, indexing work and location fixes are fed straight into service instances, and the
 * looper is idled. Results are read from the notification manager, local broadcasts, the job
 * scheduler, FirebaseAppIndex and the application's broadcast list. forgetEarlierApps runs before
 * and after every test: it unregisters the shared receiver and clears JobIntentService's static
 * cache of enqueuers, which would otherwise last across tests.
 */
package com.brivono.calculate.areas.data.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.JobIntentService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivono.calculate.areas.AppFlow;
import com.brivono.calculate.areas.activities.Libs;
import com.brivono.calculate.areas.activities.SplashActivity;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.messaging.RemoteMessage;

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

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every intent the local receiver gets; only the messaging test registers it.
     */
    final List<Intent> heard = new ArrayList<>();
    final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            heard.add(intent);
        }
    };

    @Before
    @After
    public void forgetEarlierApps() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(JobIntentService.class, "sClassWorkEnqueuer")).clear();
    }

    @Test // a data message with a title posts a notification opening the splash, and broadcasts "notification"
    public void dataMessagePostsANotificationAndBroadcasts() {
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("notification"));
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A message with no data must post and broadcast nothing, as the counts of one at the
        // later asserts show.
        service.onMessageReceived(new RemoteMessage.Builder("app").build());
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Field ready").build());
        // Idling lets posted work and the local broadcast run before the checks.
        AppFlow.idle(10);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Field ready", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The notification's saved intent must target SplashActivity and carry the message data in
        // a "bundle" extra.
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Field ready", opens.getBundleExtra("bundle").getString("title"));
        assertEquals(1, heard.size());
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("title", "Rain").build());
        // After the second titled message, the first listed notification must open with that
        // message's title.
        Notification next = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Rain", shadowOf(next.contentIntent).getSavedIntent().getBundleExtra("bundle").getString("title"));
    }

    @Test // a refreshed token replaces the stored one
    public void aRefreshedTokenReplacesTheStoredOne() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Two tokens in a row; only the last one remains under fcmToken.
        service.onNewToken("first");
        service.onNewToken("second");
        assertEquals("second", Libs.getString(app, "fcmToken"));
    }

    List<String> index() {
        // startIndexing must schedule job 42 for AppIndexingUpdateService. The test then runs
        // onHandleWork directly instead of waiting on the scheduler.
        AppIndexingUpdateService.startIndexing(app);
        assertEquals(AppIndexingUpdateService.class.getName(),
                app.getSystemService(JobScheduler.class).getPendingJob(42).getService().getClassName());
        Robolectric.buildService(AppIndexingUpdateService.class).create().get().onHandleWork(new Intent());
        List<String> urls = new ArrayList<>();
        // Reads back one URL per indexable, in the order the index holds them.
        for (Indexable indexable : FirebaseAppIndex.getInstance(app).getIndexables()) {
            urls.add(indexable.getUrl());
        }
        return urls;
    }

    @Test // the queued indexing job indexes each stored measure
    public void indexingIndexesEachStoredMeasure() {
        // Two measures as a JSON array; each name becomes the end of a URL path, in array order.
        Libs.saveString(app, "ALL_MEASURE", "[{\"id\":1,\"name\":\"North\"},{\"id\":2,\"name\":\"Garden\"}]");
        assertEquals(Arrays.asList(
                "https://measure-app.example/area/calculator/North", "https://measure-app.example/area/calculator/Garden"), index());
    }

    @Test // with no stored measures nothing is indexed
    public void indexingWithNothingStoredIndexesNothing() {
        // With ALL_MEASURE never saved in this test, the index must stay empty.
        assertTrue(index().isEmpty());
    }

    Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Accuracy 5 appears as 5.0 in the JSON, and the realtime stamp is the current clock.
        location.setAccuracy(5f);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test // started with an intent, the service connects and rebroadcasts each reported fix as CurrentLocation JSON
    public void locationServiceRebroadcastsEachFix() {
        // Fine-location permission is granted before the service starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildService(BackgroundLocationService.class, new Intent(app, BackgroundLocationService.class))
                .create().startCommand(0, 1);
        AppFlow.idle(10);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).simulateLocation(fix(10.5, 20.25));
        // Ten seconds separate the two fixes, and both are rebroadcast, so the second fix sits at
        // index 1.
        AppFlow.idle(10_000);
        shadowOf(manager).simulateLocation(fix(11.5, 21.25));
        AppFlow.idle(10);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("com.current.location.myapp.broadcast", sent.get(1).getAction());
        // The JSON lists longitude, latitude, then accuracy, with each number in double form, for
        // example 21.25 and 5.0.
        assertEquals("{\"longitude\":21.25,\"latitude\":11.5,\"accuracy\":5.0}", sent.get(1).getStringExtra("currentLocation"));
    }

    @Test // restarted with a null intent, the service stops itself
    public void locationServiceStopsOnANullIntent() {
        BackgroundLocationService service = Robolectric.buildService(BackgroundLocationService.class).create().get();
        // With a null intent the service must answer START_NOT_STICKY and stop itself.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
