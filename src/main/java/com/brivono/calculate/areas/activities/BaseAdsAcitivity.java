package com.brivono.calculate.areas.activities;

/**
 * Base of the screens that show ads: every Constants.countEventsPeriod user actions, a loaded
 * interstitial is shown to users without a subscription.
 */
public class BaseAdsAcitivity extends BaseActivity {

    /**
     * The count resets only when an ad is ready. Until one loads, every action past the period
     * tries again.
     */
    protected void countEvent() {
        if (isPremium()) {
            return;
        }
        Constants.eventCount++;
        if (Constants.eventCount >= Constants.countEventsPeriod
                && InterstitialAdManager.getInstance().getInterstitialAd() != null) {
            Constants.eventCount = 0;
            InterstitialAdManager.getInstance().showAd(this, () -> InterstitialAdManager.getInstance().loadAd(getApplicationContext()));
        }
    }
}
