// Stand-in for Google Play Billing's PurchaseHistoryRecord; no Play Store here.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A past purchase, read from its JSON: productIds and purchaseTime.
 */
public class PurchaseHistoryRecord {

    private final JSONObject json;

    public PurchaseHistoryRecord(String originalJson, String signature) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray productIds = json.optJSONArray("productIds");
        if (productIds != null) {
            for (int i = 0; i < productIds.length(); i++) {
                products.add(productIds.optString(i));
            }
        }
        return products;
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }
}
