// Stand-in for Google Play Billing's SkuDetails; no Play Store here.
package com.android.billingclient.api;

/**
 * Details of a product under the older SKU API; only named by the app, never made here.
 */
public final class SkuDetails {

    /**
     * Play Billing builds SkuDetails from JSON; this one cannot be built.
     */
    private SkuDetails() {
    }
}
