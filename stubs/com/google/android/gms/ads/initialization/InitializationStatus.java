// Stand-in for Google Mobile Ads' InitializationStatus; no ad network here.
package com.google.android.gms.ads.initialization;

/**
 * Status of the Mobile Ads SDK initialization.
 */
public interface InitializationStatus {
}
