// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener; no Play Store here.
package com.android.billingclient.api;

/**
 * Called with the outcome of acknowledging a purchase.
 */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
