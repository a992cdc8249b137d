// Stand-in for Facebook Audience Network's AudienceNetworkAds; no ad network here, so
// initialization does nothing.
package com.facebook.ads;

import android.content.Context;

/**
 * Entry point of the Audience Network SDK.
 */
public class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    /**
     * Does nothing here; the real SDK starts initializing.
     */
    public static void initialize(Context context) {
    }
}
