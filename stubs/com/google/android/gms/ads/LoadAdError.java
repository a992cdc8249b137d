// Stand-in for Google Mobile Ads' LoadAdError; no ad network here.
package com.google.android.gms.ads;

/**
 * An error that kept an ad from loading.
 */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
