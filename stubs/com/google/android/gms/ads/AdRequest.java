// Stand-in for Google Mobile Ads' AdRequest; no ad network here.
package com.google.android.gms.ads;

/**
 * A request for one ad.
 */
public class AdRequest {

    /** The ad request failed for lack of a network; every load here ends with this code. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    /**
     * Builder for AdRequest.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
