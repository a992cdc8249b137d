// Stand-in for Google Play Billing's PurchaseHistoryRecord; no Play Store here.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A past purchase, read from its JSON: productIds and purchaseTime.
 */
public class PurchaseHistoryRecord {

    private final JSONObject json;

    /**
     * Signature dropped here, unlike Play Billing.
     */
    public PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public List<String> getProducts() {
        return Purchase.products(json);
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }
}
