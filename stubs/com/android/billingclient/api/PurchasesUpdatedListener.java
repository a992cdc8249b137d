// Stand-in for Google Play Billing's PurchasesUpdatedListener; no Play Store here.
package com.android.billingclient.api;

import java.util.List;

/**
 * Called with the outcome of a purchase flow.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
