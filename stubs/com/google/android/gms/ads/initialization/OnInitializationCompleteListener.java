// Stand-in for Google Mobile Ads' OnInitializationCompleteListener; no ad network here.
package com.google.android.gms.ads.initialization;

/**
 * Called when the Mobile Ads SDK initialization is complete.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
