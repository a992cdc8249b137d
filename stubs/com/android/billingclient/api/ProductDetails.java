// Stand-in for Google Play Billing's ProductDetails; no Play Store here.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Details of a product, made from its id and type: the id, with underscores as spaces, serves as
 * its name and title. A subscription has one offer, whose token is the product id; an in-app
 * product has no subscription offers (null).
 */
public final class ProductDetails {

    private final String productId;
    private final String productType;
    private final String name;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        // Play Billing returns the title from the store listing instead.
        this.name = productId.replace('_', ' ');
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return name;
    }

    /**
     * Returns "", as there is no store listing to describe the product.
     */
    public String getDescription() {
        return "";
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) {
            return null;
        }
        return Collections.singletonList(new SubscriptionOfferDetails(productId));
    }

    /**
     * An offer under which a subscription can be bought.
     */
    public static final class SubscriptionOfferDetails {

        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
