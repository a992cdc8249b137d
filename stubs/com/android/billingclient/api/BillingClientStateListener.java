// Stand-in for Google Play Billing's BillingClientStateListener; no Play Store here.
package com.android.billingclient.api;

/**
 * Callbacks for the billing client connection.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
