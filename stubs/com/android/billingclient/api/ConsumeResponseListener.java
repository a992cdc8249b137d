// Stand-in for Google Play Billing's ConsumeResponseListener; no Play Store here.
package com.android.billingclient.api;

/**
 * Called with the outcome of consuming a purchase.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
