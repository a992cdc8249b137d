package com.brivono.calculate.areas.activities;

/**
 * Process-wide values for ad pacing and event counting, shared between the application and the
 * screens.
 */
public class Constants {

    /**
     * Minimum time between app open ads, in ms. AndroidApplication picks it at start-up.
     */
    public static int timeBetweenAds = 30000;

    /**
     * When the last app open ad was shown (ms since the epoch); 0 when none has been shown yet.
     */
    public static long lastAdShowTime = 0L;

    /**
     * When the last interstitial was shown (ms since the epoch); 0 when none has been shown yet.
     */
    public static long lastInterstitialTime = 0L;

    /**
     * Minimum time between interstitials, in ms.
     */
    public static long adIntervalMillis = 30000L;

    /**
     * While true, no app open ad is shown.
     */
    public static boolean appOpenAdBlocked = false;

    /**
     * User actions counted by countEvent since the last interstitial. It is reset to 0 when one is
     * shown.
     */
    public static int eventCount = 0;

    /**
     * Actions between interstitials: with 2, every second counted action shows a loaded ad.
     */
    public static int countEventsPeriod = 2;
}
