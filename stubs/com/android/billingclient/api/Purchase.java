// Stand-in for Google Play Billing's Purchase; no Play Store here.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase, read from its JSON: productIds, purchaseTime, purchaseState, purchaseToken and
 * acknowledged.
 */
public class Purchase {

    private final JSONObject json;

    /**
     * The signature is dropped here; Play Billing's Purchase keeps it for getSignature.
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public List<String> getProducts() {
        return products(json);
    }

    /**
     * The productIds of a purchase's JSON; PurchaseHistoryRecord reads its own the same way.
     */
    static List<String> products(JSONObject json) {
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

    /**
     * Returns the purchaseState of the JSON, PURCHASED when it has none.
     */
    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /**
     * Returns the acknowledged flag of the JSON, true when it has none.
     */
    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    /**
     * Purchase states.
     */
    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
