// Stand-in for Google Mobile Ads' AdListener; no ad network here.
package com.google.android.gms.ads;

/**
 * Callbacks for a banner ad; each does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
