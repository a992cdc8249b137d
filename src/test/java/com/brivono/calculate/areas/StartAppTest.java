package com.brivono.calculate.areas;

import static org.junit.Assert.assertTrue;

import com.brivono.calculate.areas.activities.AdmobAdsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The README's start command: opens the app from the launcher as a user does and prints what the
 * main map screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startsOnTheMainMapScreen() {
        AdmobAdsActivity main = AppFlow.openMainScreen();
        // Starts at the decor view, so texts outside the content view, such as a toolbar title,
        // count too.
        List<String> texts = AppFlow.visibleTexts(main.getWindow().getDecorView());
        System.out.println("Main map screen shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertTrue(AppFlow.mapSurface(main).isShown());
        // More than five visible texts shows the layout inflated with its controls; a failure
        // message lists the texts found.
        assertTrue(texts.toString(), texts.size() > 5);
    }
}
