/*
 * Drives SplashActivity under Robolectric. launch builds it from a launcher intent, AppFlow.idle
 * advances time, and opened and click read the next started intent or press a control found by its
 * label. The consent singletons and Constants.countEventsPeriod are static. noConsentYet resets
 * them before and after every test so one test's consent or config cannot carry into the next.
 */
package com.brivono.calculate.areas.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brivono.calculate.areas.AppFlow;
import com.brivono.calculate.areas.GoogleMobileAdsConsentManager;
import com.brivono.calculate.areas.R;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void noConsentYet() {
        // Nulling the cached consent information and the manager's instance makes the next
        // getInstance build both again, so each launch starts with no consent gathered.
        ReflectionHelpers.setStaticField(UserMessagingPlatform.class, "consentInformation", null);
        ReflectionHelpers.setStaticField(GoogleMobileAdsConsentManager.class, "instance", null);
        // One test sets this to 4 and expects the main screen to bring it back to 2; resetting it
        // keeps that change out of the other tests.
        Constants.countEventsPeriod = 2;
        // With checking off, startActivity succeeds even for intents nothing resolves, such as the
        // market link. The test on installed apps turns checking on so that only intents with a
        // registered resolver can start.
        shadowOf(app).checkActivities(false);
    }

    SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashActivity.class.getName());
        // setup runs create, start, post-create, resume and visible, so the splash is on screen
        // before any idling.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    static String opened(Activity from) {
        // The shadow removes the intent it returns, so calls in a row read launches in the order
        // they happened.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }

    static void click(Activity on, int text) {
        ArrayList<View> found = new ArrayList<>();
        // Matching by the string's text finds controls without an id. found.get(0) throws when no
        // view shows the text and takes the first view when several do.
        on.getWindow().getDecorView().findViewsWithText(found, on.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test // consent, then 10 s with the start controls off; start then opens the main screen with its banner
    public void countdownThenStartOpensTheMainScreen() {
        SplashActivity splash = launch();
        View start = splash.findViewById(R.id.start_use_app);
        ProgressBar bar = splash.findViewById(R.id.progress_bar);
        // Halfway through the ten-second countdown, the bar reads about 50 and start is not yet
        // clickable. 5000 plus 5500 ms then passes the 10 s mark with some margin.
        AppFlow.idle(5000);
        assertTrue(GoogleMobileAdsConsentManager.getInstance(app).canRequestAds());
        assertFalse(start.isClickable());
        assertEquals(50, bar.getProgress(), 2);
        AppFlow.idle(5500);
        assertTrue(start.isClickable() && splash.findViewById(R.id.connnect_google).isClickable());
        assertEquals(100, bar.getProgress());
        // This pins down that no interstitial is held when start is pressed.
        assertNull(InterstitialAdManager.getInstance().getInterstitialAd());
        start.performClick();
        assertTrue(splash.isFinishing());
        AdmobAdsActivity main = AppFlow.startNext(splash, AdmobAdsActivity.class);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test // a premium user goes straight to the main screen, which has no banner
    public void premiumUserGoesStraightToAnAdFreeMainScreen() {
        // Storing the purchase flag before launch makes the splash finish at once, with no
        // countdown.
        Libs.saveBoolean(app, "already_purchase", true);
        SplashActivity splash = launch();
        assertTrue(splash.isFinishing());
        AdmobAdsActivity main = AppFlow.startNext(splash, AdmobAdsActivity.class);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test // the store, developer and Facebook links open their pages
    public void linksOpenTheirPages() {
        SplashActivity splash = launch();
        // 10_500 ms passes the ten-second countdown, after which the link controls are clickable.
        AppFlow.idle(10_500);
        splash.findViewById(R.id.connnect_google).performClick();
        assertEquals("market://details?id=com.brivono.calculate.areas", opened(splash));
        click(splash, R.string.more_apps);
        assertEquals("https://play.google.com/store/apps/dev?id=0000000000000000000", opened(splash));
        click(splash, R.string.facebook);
        assertEquals("https://www.facebook.com/Example-Measuring-Page-100000000000001", opened(splash));
    }

    @Test // with the Facebook app its page opens there; without a store app the store page opens on the web
    public void linksUseTheAppsThatAreThere() {
        SplashActivity splash = launch();
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing a package with that name switches the social link from its web page to the
        // app's page URI.
        shadowOf(app.getPackageManager()).installPackage(facebook);
        click(splash, R.string.facebook);
        assertEquals("fb://page/100000000000001", opened(splash));
        String web = "https://play.google.com/store/apps/details?id=com.brivono.calculate.areas";
        // Only the web store URL gets a resolver, and activity checking goes on at the next line.
        // The market URI then cannot start, and the store control opens the web details page
        // instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        shadowOf(app).checkActivities(true);
        splash.findViewById(R.id.connnect_google).performClick();
        assertEquals(web, opened(splash));
    }

    @Test // a sign-in result fails through the stand-in and changes nothing
    public void signInResultChangesNothing() {
        SplashActivity splash = launch();
        List<String> before = AppFlow.visibleTexts(splash.getWindow().getDecorView());
        // Request code 3 with RESULT_OK and an empty intent. The visible texts, started activities
        // and finishing state must all match what they were before.
        splash.onActivityResult(3, Activity.RESULT_OK, new Intent());
        assertEquals(before, AppFlow.visibleTexts(splash.getWindow().getDecorView()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test // the main screen's start fetches remote config and stores its values, the XML defaults
    public void mainScreenStoresTheRemoteConfigValues() {
        // Starting from 4 lets the last assertion show that opening the main screen replaced it
        // with the fetched value 2.
        Constants.countEventsPeriod = 4;
        AppFlow.openMainScreen();
        assertEquals(1, Libs.getInt(app, "MORE_APPS"));
        assertEquals(1, Libs.getInt(app, "USER_TIER"));
        assertEquals(2, Libs.getInt(app, "retention_first"));
        assertEquals(2, Libs.getInt(app, "count_events_period"));
        assertEquals(2, Constants.countEventsPeriod);
    }
}
