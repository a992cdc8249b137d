// Stand-in for Google Play Billing's PurchaseHistoryResponseListener; no Play Store here.
package com.android.billingclient.api;

import java.util.List;

/**
 * Called with the purchase history of a product type.
 */
public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
