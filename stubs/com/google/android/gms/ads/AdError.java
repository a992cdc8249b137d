// Stand-in for Google Mobile Ads' AdError; no ad network here.
package com.google.android.gms.ads;

/**
 * An error from the Mobile Ads SDK: a code and a message.
 */
public class AdError {

    private final int code;
    private final String message;

    /**
     * Unlike the Mobile Ads SDK, nothing here reads code or message back.
     */
    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
