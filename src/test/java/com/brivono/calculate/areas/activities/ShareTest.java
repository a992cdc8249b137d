/*
 * Checks what the main screen shares after the print and share flows. print taps three points and
 * opens PrintMapActivity, which must show the main screen's area and perimeter. After a send
 * control's result reaches the main screen, the main screen starts an ACTION_CHOOSER wrapping an
 * ACTION_SEND, and shared unwraps it. Shared files are compared by the content URI built through
 * the app's fileprovider authority. The image test holds a background task on a latch and checks
 * that the print screen doesn't finish until that task is released.
 */
package com.brivono.calculate.areas.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brivono.calculate.areas.AppFlow;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.tasks.AnyTaskWithPostExecute;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Printing the measure through PrintMapActivity, sharing the map through the More menu and
 * PrintActivity, and what the main screen then shares.
 */
public class ShareTest extends MainScreenCase {

    /** FileProvider keeps the paths of the first test's files for the whole class. */
    @After
    public void forgetFileRoots() {
        // An empty map in the static cache makes getUriForFile rebuild its roots from this test's
        // directories.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** The intent inside the chooser that the main screen started last. */
    Intent shared() {
        // Takes the next intent the main screen started, which must be a chooser wrapping a send
        // intent.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share;
    }

    Uri uriOf(File file) {
        // The authority is the package name plus ".fileprovider"; the shared stream must equal
        // this URI.
        return FileProvider.getUriForFile(main, main.getPackageName() + ".fileprovider", file);
    }

    PrintMapActivity print() {
        tapPoints(3);
        PrintMapActivity print = open(R.id.print_measure, PrintMapActivity.class);
        assertEquals(main.areaValue.getText().toString(), ((TextView) print.findViewById(R.id.area)).getText().toString());
        assertEquals(main.perimeterValue.getText().toString(), ((TextView) print.findViewById(R.id.perimeter)).getText().toString());
        return print;
    }

    /** Print, DATA: the measure is shared as text. */
    @Test
    public void printedDataIsSharedAsText() {
        choose(print(), R.id.send_file_data);
        Intent share = shared();
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text opens with "Area: " and the area text on its own line, and points are numbered
        // from 1, so index 2 appears as "3: lat, lng".
        assertTrue(text, text.startsWith("Area: " + main.areaValue.getText() + "\n"));
        assertTrue(text, text.contains("3: " + main.points.get(2).latitude + ", " + main.points.get(2).longitude));
    }

    /** Print, KML: a KML file of the points in the cache is shared. */
    @Test
    public void printedKmlIsSharedAsAFileOfThePoints() throws Exception {
        choose(print(), R.id.send_file_kml);
        Intent share = shared();
        assertEquals("application/vnd.google-earth.kml+xml", share.getType());
        // The KML file is written as measure.kml in the cache directory.
        File kml = new File(main.getCacheDir(), "measure.kml");
        assertEquals(uriOf(kml), share.getParcelableExtra(Intent.EXTRA_STREAM));
        String text = new String(Files.readAllBytes(kml.toPath()), "UTF-8");
        // KML writes coordinates as longitude,latitude,altitude, so (10, 20) becomes
        // "20.0,10.0,0". The ring must start with the first point and close by repeating it just
        // before the closing tags.
        String first = main.points.get(0).longitude + "," + main.points.get(0).latitude + ",0";
        assertTrue(text, text.contains("<coordinates>" + first + " "));
        assertTrue(text, text.contains(" " + first + "</coordinates></LinearRing>"));
    }

    /** Print, IMAGE: the image file the print screen saves is shared, once it is saved. */
    @Test
    public void printedImageSharesTheFileThePrintScreenSaves() throws Exception {
        PrintMapActivity print = print();
        File image = new File(print.getIntent().getStringExtra("uri"));
        // The latch holds the task below until it is counted down; the task gives up after 10 s
        // and returns false if it is interrupted.
        CountDownLatch worker = new CountDownLatch(1);
        new AnyTaskWithPostExecute<Boolean>().execute(main, context -> {
            try {
                return worker.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return false;
            }
        }, result -> { });
        print.findViewById(R.id.send_file_image).performClick();
        AppFlow.idle(2000);
        // While the task is held, 2 s of idle time still leaves the print screen open.
        assertFalse(print.isFinishing());
        worker.countDown();
        // Polls for up to 500 × 10 ms of real time, idling the looper each round so the finish
        // posted after the save can run.
        for (int i = 0; i < 500 && !print.isFinishing(); i++) {
            Thread.sleep(10);
            AppFlow.idle(10);
        }
        AppFlow.returnResult(main, print);
        // The image file has content before its URI is shared as a JPEG.
        assertTrue(image.length() > 0);
        Intent share = shared();
        assertEquals("image/jpeg", share.getType());
        assertEquals(uriOf(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** More, share: the map snapshot file goes to PrintActivity and is shared as image. */
    @Test
    public void sharedMapSnapshotIsShownThenSharedAsImage() {
        tapPoints(3);
        MoresActivity more = open(R.id.more_button, MoresActivity.class);
        choose(more, R.id.share);
        AppFlow.idle(100);
        // Sharing from More makes the main screen start PrintActivity with the snapshot's file
        // path in the uri extra.
        PrintActivity print = AppFlow.startNext(main, PrintActivity.class);
        File image = new File(print.getIntent().getStringExtra("uri"));
        assertTrue(image.length() > 0);
        assertEquals(main.areaValue.getText().toString(), ((TextView) print.findViewById(R.id.area)).getText().toString());
        // Sending the image from PrintActivity shares that same snapshot file.
        choose(print, R.id.send_file_image);
        assertEquals(uriOf(image), shared().getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
