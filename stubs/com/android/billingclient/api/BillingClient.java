// Stand-in for Google Play Billing's BillingClient: connects at once to no Play Store, so nothing
// is ever paid for. Only a test's own call sets the next purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing client. Every answer reaches its listener on the main thread.
 */
public final class BillingClient {

    private static final Map<String, List<PurchaseHistoryRecord>> purchaseHistoryByType = new HashMap<>();
    private static Purchase nextPurchase;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test hook: the purchase the next purchase flow delivers, once; null clears it.
     */
    public static synchronized void setNextPurchaseForTest(Purchase purchase) {
        nextPurchase = purchase;
    }

    private static synchronized List<PurchaseHistoryRecord> purchaseHistory(String productType) {
        List<PurchaseHistoryRecord> records = purchaseHistoryByType.get(productType);
        return records == null ? new ArrayList<>() : new ArrayList<>(records);
    }

    private static synchronized Purchase takeNextPurchase() {
        Purchase purchase = nextPurchase;
        nextPurchase = null;
        return purchase;
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Connects, then reports OK to the listener.
     */
    public void startConnection(BillingClientStateListener listener) {
        // Always OK here; Play Billing can also answer with a failure when the Play Store is
        // missing or unavailable.
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Answers the history set for the product type, or an empty list.
     */
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = purchaseHistory(params.productType);
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records));
    }

    /**
     * Answers one ProductDetails for each product asked for, in the same order.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            // Details are made for any id asked for, unlike Play Billing, which answers only with
            // products the app has.
            productDetailsList.add(new ProductDetails(product.productId, product.productType));
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK), productDetailsList));
    }

    /**
     * Opens the flow, which ends in onPurchasesUpdated: OK with the purchase set by
     * setNextPurchaseForTest, otherwise USER_CANCELED with no purchases.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = takeNextPurchase();
        if (purchase != null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.OK), Collections.singletonList(purchase)));
        } else {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Always OK whatever the token, whereas Play Billing checks it.
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String purchaseToken = params.getPurchaseToken();
        mainHandler.post(() -> listener.onConsumeResponse(result(BillingResponseCode.OK), purchaseToken));
    }

    /**
     * Builder for BillingClient.
     */
    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A missing listener is accepted here; Play Billing's build throws without one.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Response codes of billing calls.
     */
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    /**
     * Product types of the older SKU API.
     */
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * Product types.
     */
    public @interface ProductType {
        String SUBS = "subs";
    }
}
