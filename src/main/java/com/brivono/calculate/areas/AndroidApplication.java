/*
 * Decides whether ads apply to the user, counts days and sessions of use, logs use events to
 * Firebase Analytics, and shows app open ads. onCreate starts Firebase and sets the ad request
 * configuration. Only when no subscription is active at that moment does it register for activity
 * and process lifecycle callbacks and create the AppOpenAdManager, so every ad method checks that
 * manager for null. Two AnyTask jobs then update the stored day and session counters, save the
 * "screenEventByDay" label and log events built from it. Activity starts keep currentActivity, and
 * a process foreground event shows an ad on it.
 */
package com.brivono.calculate.areas;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivono.calculate.areas.activities.Constants;
import com.brivono.calculate.areas.activities.Libs;
import com.brivono.calculate.areas.tasks.AnyTask;
import com.brivono.calculate.areas.utils.DateTimeUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class AndroidApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static cache of the stored "screenEventByDay" label. Once it holds a non-empty value for
     * this process, later saves of that preference are not read again.
     */
    private static String screenEventName;

    /**
     * Set in onCreate; stays null if Firebase initialization throws, because that exception is
     * swallowed.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Activity that foreground ads are shown on and that a load uses as its context when no ad is
     * ready. It is set on activity start while no ad is showing and cleared when that activity is
     * destroyed.
     */
    private Activity currentActivity;
    /**
     * Null when a subscription was active during onCreate; nothing in this class creates it later.
     */
    private AppOpenAdManager appOpenAdManager;

    /**
     * MultiDex is installed here, before onCreate, so classes in secondary dex files can be loaded
     * from the start.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        AudienceNetworkAds.initialize(this);
    }

    /**
     * Reads three preferences on every call. A stored purchase flag wins outright. Otherwise
     * subscription type 1, 3 or 6 grants 31, 93 or 186 days from the stored start time, but only
     * if that start is already in the past. Example: type 3 started 40 days ago gives true, since
     * 40 < 93. Type 1 started exactly 31 days ago gives false, because start + 31 days is no
     * longer greater than now. Any other type, a type of 0, or a time of 0 or less gives false.
     */
    public boolean hasActiveSubscription() {

        boolean already_purchase = Libs.getBoolean(getApplicationContext(), "already_purchase", false);

        int subscriptionType = Libs.getInt(getApplicationContext(), "subscription_type", 0);

        long subscriptionTime = Libs.getLong(getApplicationContext(), "subscription_time", 0L);

        if (already_purchase) {
            return true;
        } else if (subscriptionType == 0 || subscriptionTime <= 0) {
            return false;
        } else if (subscriptionType == 1 && subscriptionTime < System.currentTimeMillis() && subscriptionTime + (31 * DateUtils.DAY_IN_MILLIS) > System.currentTimeMillis()) {
            return true;
        } else if (subscriptionType == 3 && subscriptionTime < System.currentTimeMillis() && subscriptionTime + (93 * DateUtils.DAY_IN_MILLIS) > System.currentTimeMillis()) {
            return true;
        } else if (subscriptionType == 6 && subscriptionTime < System.currentTimeMillis() && subscriptionTime + (186 * DateUtils.DAY_IN_MILLIS) > System.currentTimeMillis()) {
            return true;
        } else {
            return false;
        }

    }

    public String getScreenEventName() {
        // isEmpty covers both null and "", so the preference is read again on each call until a
        // non-empty label has been cached.
        if (TextUtils.isEmpty(screenEventName)) {
            screenEventName = Libs.getString(this, "screenEventByDay");
        }
        return screenEventName;
    }

    /**
     * False when there is no manager, which is the case for users subscribed at launch.
     */
    public boolean isAdShowing() {
        if (appOpenAdManager != null) {
            return appOpenAdManager.isShowingAd;
        }
        return false;
    }

    public boolean isAdReady() {
        if (appOpenAdManager != null) {
            return appOpenAdManager.isAdAvailable();
        }
        return false;

    }

    /**
     * Does nothing for users subscribed at launch; loadAd itself returns early if a load is
     * running or an unexpired ad is held.
     */
    public void preloadAppOpenAd(Activity activity) {
        if (appOpenAdManager != null) {
            appOpenAdManager.loadAd(activity);
        }
    }

    /**
     * The event name is "Use_" plus the label with dots turned into underscores; the parameter key
     * keeps any dots; the value is the current date-time. Example: label "_Day_3_2" gives the
     * event "Use__Day_3_2".
     */
    public void logUseEvent() {

        Bundle params = new Bundle();
        params.putString("Use_" + getScreenEventName(), DateTimeUtils.getCurrentDateTime());
        firebaseAnalytics.logEvent("Use_" + getScreenEventName().replace(".", "_"), params);
    }

    /**
     * Same as logUseEvent with a prefix in front: prefix "AndroidApplication" and label "_Day_3_2"
     * give "AndroidApplicationUse__Day_3_2".
     */
    public void logUseEventWithPrefix(String prefix) {
        String event = prefix + "Use_" + getScreenEventName();
        Bundle params = new Bundle();
        params.putString(event, DateTimeUtils.getCurrentDateTime());
        firebaseAnalytics.logEvent(event.replace(".", "_"), params);
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    public interface OnShowAdCompleteListener {
        /**
         * In this class, true is passed only after a shown ad is dismissed; false is passed when
         * no ad was available, none was allowed, or showing failed.
         */
        void onShowAdComplete(boolean isAdShown);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Falls back to 2 when the preference has never been saved.
        Constants.countEventsPeriod = Libs.getInt(getApplicationContext(), "count_events_period", 2);

        // Any exception from Firebase setup is swallowed so startup goes on without analytics.
        try {
            FirebaseApp.initializeApp(this);
            firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        } catch (Exception ignore) {

        }

        // Devices in this list receive test ads from Mobile Ads requests.
        List<String> testDeviceIds = Arrays.asList("8CF7AC708307EB26A2A80F401D493C97", "21E49437940AA24F621ACEB613CABFF8", "6B366688E18C4C083387E3FA4A32D922", "A083267304021B3844B7B7182D86BEA7");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        
        // Registration happens only if no subscription is active at launch. Buying one later does
        // not unregister, but each callback checks hasActiveSubscription again.
        if (!hasActiveSubscription()) {
            registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            appOpenAdManager = new AppOpenAdManager();
        }

        new AnyTask().execute(getApplicationContext(), new AnyTask.Executing() {
            @Override
            public void run(Context context) {
                // AnyTask runs its tasks one at a time in order, so the logging task below reads
                // the label only after this one has written it.
                dayUseCount = Libs.getLong(context, "numberDayUseApp", 0L);
                // A stored day count of 0 marks the first launch: the counters start at day 1,
                // session 1, anchored at now. On later launches, a launch within 24 hours of the
                // anchor adds a session. Otherwise the day count rises by one, the session resets
                // to 1 and the anchor moves to now. Example: first use Monday 09:00; a launch
                // Tuesday 08:00 is day 1, session 2; Tuesday 10:00 is day 2, session 1. A week
                // without use still adds only one day.
                sessionCountToday = Libs.getLong(context, "numberTimeInDayUseApp", 0L);
                lastUseCheckTime = Libs.getLong(context, "lastTimeCheckUsingApp", 0L);

                if (dayUseCount == 0) {
                    dayUseCount = 1;
                    sessionCountToday = 1;
                    lastUseCheckTime = System.currentTimeMillis();
                    Libs.saveLong(context, "numberDayUseApp", dayUseCount);
                    Libs.saveLong(context, "numberTimeInDayUseApp", sessionCountToday);
                    Libs.saveLong(context, "lastTimeCheckUsingApp", lastUseCheckTime);
                } else {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastUseCheckTime < DateUtils.DAY_IN_MILLIS) {
                        sessionCountToday++;
                        Libs.saveLong(context, "numberTimeInDayUseApp", sessionCountToday);
                    } else {
                        sessionCountToday = 1;
                        dayUseCount++;
                        Libs.saveLong(context, "numberDayUseApp", dayUseCount);
                        Libs.saveLong(context, "numberTimeInDayUseApp", sessionCountToday);
                        Libs.saveLong(context, "lastTimeCheckUsingApp", currentTime);
                    }

                }
                // Label format "_Day_<day>_<session>", for example "_Day_2_1"; the logging methods
                // build their event names from it.
                Libs.saveString(context, "screenEventByDay", "_Day_" + dayUseCount + "_" + sessionCountToday);

            }
        });

        new AnyTask().execute(getApplicationContext(), new AnyTask.Executing() {
            @Override
            public void run(Context context) {
                // nextInt(5) returns 0 to 4, so the gap is 30000, 35000, 40000, 45000 or 50000 ms.
                // A new value is drawn on every launch.
                Constants.timeBetweenAds = new Random().nextInt(5) * 5000 + 30000;
                Libs.saveInt(getApplicationContext(), "TIME_BETWEEN_ADS", Constants.timeBetweenAds);

                // getSimpleName gives "AndroidApplication" as the prefix.
                logUseEventWithPrefix(AndroidApplication.class.getSimpleName());
                logUseEvent();
            }
        });

    }

    /**
     * Fires when the whole process comes to the foreground, not on each activity. Unlike
     * showAppOpenAd, this path skips the block flag and the time-between-ads check.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {

        if (!hasActiveSubscription()) {
            if (appOpenAdManager != null) {
                appOpenAdManager.showAdOnForeground(currentActivity);
            }
        }


    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (!hasActiveSubscription()) {
            // Not updated while an ad is showing, so an activity started during the ad does not
            // replace the one the app was on.
            if (appOpenAdManager != null && !appOpenAdManager.isShowingAd) {
                currentActivity = activity;
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {


    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when it is the same activity, so a destroyed activity is not kept.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }


    /**
     * Shows the app open ad unless the user is subscribed or the last ad was shown too recently;
     * when it is not shown, the listener is told false at once.
     */
    public void showAppOpenAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {

        // An ad is attempted only when not subscribed, not blocked, the manager exists, and either
        // no ad has been shown yet (time 0) or the gap has passed. Example: with a 40000 ms gap, a
        // last ad 35 s ago makes the listener get false at once; 41 s ago goes on to showAd, which
        // can still report false if no ad is loaded.
        if (!hasActiveSubscription()) {
            if (!Constants.appOpenAdBlocked && appOpenAdManager != null &&
                    (Constants.lastAdShowTime == 0 || System.currentTimeMillis() - Constants.lastAdShowTime > Constants.timeBetweenAds)) {
                appOpenAdManager.showAd(activity, onShowAdCompleteListener);
                return;
            }
        }
        onShowAdCompleteListener.onShowAdComplete(false);
    }

    /**
     * Set the current activity
     *
     * @param activity the activity used to load and show app open ads
     */
    public void setCurrentActivity(Activity activity) {
        // Unlike onActivityStarted, this overwrites the activity even while an ad is showing.
        this.currentActivity = activity;
    }


    /**
     * Inner class that loads and shows app open ads.
     */
    private class AppOpenAdManager {

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        private long loadTime = 0;
        /**
         * Consent Manager
         */
        private final GoogleMobileAdsConsentManager consentManager;
        /**
         * Stops a second request from starting while one is running; both load callbacks reset it.
         */
        private boolean isLoading = false;
        /**
         * True from show until the ad is dismissed or fails to show.
         */
        private boolean isShowingAd = false;
        /**
         * Held until it is dismissed or fails to show; it also counts as unavailable four hours
         * after loading.
         */
        private AppOpenAd appOpenAd = null;

        public AppOpenAdManager() {
            // Uses the process-wide consent manager instance.
            consentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        }

        /**
         * Request an ad.
         */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoading || isAdAvailable()) {
                return;
            }

            // Checked again here because a subscription may have started after the manager was
            // created.
            if (hasActiveSubscription()) {
                return;
            }

            isLoading = true;
            String mAdId = getString(R.string.admob_ads_app_open_id);
            AdRequest request = new AdRequest.Builder().build();
            // This replaces the process-wide configuration set in onCreate with a single test
            // device for this and later requests.
            List<String> testDeviceIds = Collections.singletonList("21E49437940AA24F621ACEB613CABFF8");
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
            AppOpenAd.load(
                    context, mAdId, request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoading = false;
                            // Recorded for wasLoadedWithin, which expires the ad after four hours.
                            loadTime = (new Date()).getTime();

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoading = false;
                        }
                    });
        }

        /**
         * Shows without the between-ads checks and ignores the result reported to the listener.
         */
        private void showAdOnForeground(Activity activity) {
            if (!hasActiveSubscription()) {
                showAd(
                        activity,
                        new OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete(boolean isShown) {
                            }
                        });
            }
        }

        /**
         * Shows the ad if one is available, otherwise starts loading one.
         */
        private void showAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                // The listener hears false before any load starts, so callers never wait for a
                // load. The new load uses currentActivity, not the passed activity, and runs only
                // if consent allows ad requests.
                onShowAdCompleteListener.onShowAdComplete(false);
                if (consentManager.canRequestAds()) {
                    loadAd(currentActivity);
                }
                return;
            }

            // The callback is registered before show so that dismissal or failure clears state and
            // triggers a reload.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {


                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Clearing the ad makes isAdAvailable false, so a failed ad is never
                            // shown again.
                            appOpenAd = null;
                            isShowingAd = false;
                            onShowAdCompleteListener.onShowAdComplete(false);
                            if (consentManager.canRequestAds()) {
                                loadAd(activity);
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            onShowAdCompleteListener.onShowAdComplete(true);
                            if (consentManager.canRequestAds()) {
                                loadAd(activity);
                            }
                            // Written again here, so showAppOpenAd measures its gap from the end
                            // of the ad rather than its start.
                            Constants.lastAdShowTime = System.currentTimeMillis();
                        }

                    });
            isShowingAd = true;
            appOpenAd.show(activity);
            // Both shared values restart at the moment the ad is shown.
            Constants.eventCount = 0;
            Constants.lastAdShowTime = System.currentTimeMillis();

        }

        /**
         * Check if ad exists and can be shown.
         */
        public boolean isAdAvailable() {
            // Example: an ad loaded 3 h 59 min ago is available; one loaded exactly 4 h ago is
            // not.
            return appOpenAd != null && wasLoadedWithin(4);
        }

        /**
         * Checks whether the ad was loaded less than the given number of hours ago.
         */
        private boolean wasLoadedWithin(long numHours) {
            // With no load, loadTime is 0 and the difference is huge, so the result is false.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }


    /**
     * Filled from preferences by the counter job in onCreate; the starting value of
     * sessionCountToday is overwritten there.
     */
    long dayUseCount = 0;
    long lastUseCheckTime = 0;
    long sessionCountToday =1;


}
