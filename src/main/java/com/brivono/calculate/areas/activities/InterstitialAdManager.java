/*
 * Keeps one lazily created manager holding at most one loaded interstitial. loadAd fills that slot
 * asynchronously, callers check getInterstitialAd before showing, and showAd empties the slot once
 * the ad is dismissed or fails to show, so a new load is needed before the next show. The time of
 * each dismissal is written to Constants.lastInterstitialTime.
 */
package com.brivono.calculate.areas.activities;

import android.app.Activity;
import android.content.Context;

import com.brivono.calculate.areas.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads one interstitial at a time and shows it; the time of the last show is kept in Constants.
 */
public class InterstitialAdManager {

    public interface AdClosedListener {
        void onAdClosed();
    }

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static InterstitialAdManager instance;
    private InterstitialAd interstitialAd;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Context context) {
        InterstitialAd.load(context, context.getString(R.string.admob_interstitial_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // A newer load replaces any ad still held.
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load empties the slot, so callers see null and skip showing.
                        interstitialAd = null;
                    }
                });
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * The listener hears once the ad is closed, or at once when there is no ad or it fails to show.
     */
    public void showAd(Activity activity, AdClosedListener listener) {
        if (interstitialAd == null) {
            listener.onAdClosed();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared before the listener runs, because an interstitial object is shown only
                // once; in BaseAdsAcitivity the listener loads the next one.
                interstitialAd = null;
                // Only a dismissal records the time; a failed show leaves lastInterstitialTime as
                // it was.
                Constants.lastInterstitialTime = System.currentTimeMillis();
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                interstitialAd = null;
                listener.onAdClosed();
            }
        });
        interstitialAd.show(activity);
    }
}
