// Stand-in for Google Play Billing's ProductDetailsResponseListener; no Play Store here.
package com.android.billingclient.api;

import java.util.List;

/**
 * Called with the details of the products asked for.
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
