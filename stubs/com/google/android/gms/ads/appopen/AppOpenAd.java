// Stand-in for Google Mobile Ads' AppOpenAd: no ad network here, so every load ends in
// onAdFailedToLoad and no AppOpenAd is ever made.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full screen ad shown when the app comes to the foreground.
 */
public abstract class AppOpenAd {

    /**
     * Tells the callback, on the main thread, that no ad loaded.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            AppOpenAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No ad network here.")));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /**
     * Callbacks for an app open ad load; each does nothing unless overridden.
     */
    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
