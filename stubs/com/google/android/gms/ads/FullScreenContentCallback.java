// Stand-in for Google Mobile Ads' FullScreenContentCallback; no ad network here.
package com.google.android.gms.ads;

/**
 * Callbacks for a full screen ad; each does nothing unless overridden.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
