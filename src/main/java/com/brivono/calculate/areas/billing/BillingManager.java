/*
 * Wraps a Play Billing client tied to one Activity. The constructor builds the client with this
 * object as the purchase listener, then connects and runs a caller task once the client is ready.
 * Purchases from the billing flow come back through onPurchasesUpdated, which stores the purchase
 * time and either a month count or a lifetime flag via Libs, then consumes the lifetime product
 * and acknowledges the others. Restoring reads the subscription history first and falls back to
 * the in-app history, with statusMessage shared between the two steps. isSubscriptionActive turns
 * a stored month count and purchase time into an active or expired answer using fixed day spans.
 */
package com.brivono.calculate.areas.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.SkuDetails;
import com.brivono.calculate.areas.activities.Libs;
import com.brivono.calculate.areas.activities.LocationActivity;
import com.brivono.calculate.areas.interfaces.OnClickResultInterface;
import com.brivono.calculate.areas.model.ResultCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handler to Google Play Billing Library. Handling purchases and subscriptions.
 */
public class BillingManager implements PurchasesUpdatedListener {
    /** A reference to BillingClient **/
    private final BillingClient billingClient;
    private final Activity activity;

    /**
     * Shows a toast only when acknowledgement succeeds; other response codes are ignored. Every
     * acknowledgePurchase call shares this one listener.
     */
    final AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult result) {
            if (result.getResponseCode() == BillingResponseCode.OK)
                Toast.makeText(activity, "Verify Month Vip successfully", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Subscription product ids, by product type.
     */
    private static final HashMap<String, List<String>> skusByType = new HashMap<>();

    final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    final String noActiveSubscriptionMessage = " No Active Subscription Found";
    /**
     * Stays empty until restoreSubscriptions gets an empty subscription history, then holds
     * noActiveSubscriptionMessage. Nothing here resets it, so the value carries over to later
     * restore calls. It is also the message sent when the in-app restore finds nothing.
     */
    String statusMessage = "";
    static {
        skusByType.put(SkuType.SUBS, Arrays.asList(
                "one_month_premium", "three_month_premium", "six_month_premium"));
    }

    /**
     * The activity must be a LocationActivity, because onPurchasesUpdated casts it to one.
     * onConnected may be null, and it runs only if connection setup reports OK.
     */
    public BillingManager(Activity activity, final Runnable onConnected) {
        this.activity = activity;

        this.billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        runWhenConnected(onConnected);
    }

    /**
     * Restores the lifetime in-app purchase from the purchase history.
     */
    private void restoreInAppPurchases(OnClickResultInterface listener) {
        QueryPurchaseHistoryParams.Builder builder = QueryPurchaseHistoryParams.newBuilder();
        builder.setProductType(SkuType.INAPP);
        PurchaseHistoryResponseListener historyListener = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> list) {
                // With no listener, the history is dropped before anything is saved.
                if (listener == null) return;
                if (list == null || list.size() == 0) {
                    listener.onResult(new ResultCheck(false, statusMessage));
                } else {
                    // Only the first history record is examined. Its purchase time is saved as
                    // subscription_time even when it turns out not to hold the lifetime product.
                    PurchaseHistoryRecord h = list.get(0);
                    Libs.saveLong(activity.getApplicationContext(), "subscription_time", h.getPurchaseTime());
                    for (int i = 0; i < h.getProducts().size(); i ++) {
                        if (h.getProducts().get(i).equals("remove_ads_in_app_purchase")) {
                            Libs.saveBoolean(activity.getApplicationContext(), "already_purchase", true);
                            listener.onResult(new ResultCheck(true, "Restore success: Forever VIP !"));
                            return;
                        }
                    }
                    // Reached when the first record holds other products. The reported message is
                    // whatever statusMessage holds, which may be empty.
                    listener.onResult(new ResultCheck(false, statusMessage));
                    return;
                }
            }
        };

        billingClient.queryPurchaseHistoryAsync(builder.build(), historyListener);
    }

    /**
     * Runs the given task right away if the billing client is ready, otherwise once the
     * connection to Google Play has been set up successfully.
     */
    private void runWhenConnected(final Runnable onConnected) {
        // A ready client runs the task at once on the calling thread.
        if (billingClient.isReady()) {
            if (onConnected != null) onConnected.run();
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // A failed setup drops the task. The disconnect callback is empty, so nothing
                    // retries.
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        if (onConnected != null) onConnected.run();
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * Stores the bought products, then consumes the lifetime purchase and acknowledges
     * the subscriptions.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchaseList) {
        // Code 0 is BillingResponseCode.OK. Canceled or failed flows and empty lists change
        // nothing.
        if (purchaseList != null && purchaseList.size() > 0 && billingResult.getResponseCode() == 0) {
            for (int i = 0; i < purchaseList.size(); i++) {
                Purchase purchase = purchaseList.get(i);
                // Pending purchases are skipped, so they grant nothing until a later update
                // reports them as PURCHASED.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                List<String> productIds = purchase.getProducts();
                long purchaseTime = purchase.getPurchaseTime();
                // Saved once per purchase, so when several entries are purchased, the last one's
                // time wins.
                Libs.saveLong(activity.getApplicationContext(), "subscription_time", purchaseTime);
                for (int j = 0; j < productIds.size(); j++) {
                    // Each known id stores its month count (1, 3 or 6) or the lifetime flag and
                    // updates the status text. Unknown ids store nothing but are still
                    // acknowledged below.
                    switch (productIds.get(j)){
                        case "one_month_premium": {
                            Libs.saveInt(activity.getApplicationContext(), "subscription_type", 1);
                            ((LocationActivity) activity).showSubscriptionStatus(" You have 1 Month used");
                            break;
                        }
                        case "three_month_premium": {
                            Libs.saveInt(activity.getApplicationContext(), "subscription_type", 3);
                            ((LocationActivity) activity).showSubscriptionStatus(" You have 3 Month used");
                            break;
                        }
                        case "six_month_premium": {
                            Libs.saveInt(activity.getApplicationContext(), "subscription_type", 6);
                            ((LocationActivity) activity).showSubscriptionStatus(" You have 6 Month used");
                            break;
                        }
                        case "remove_ads_in_app_purchase": {
                            Libs.saveBoolean(activity.getApplicationContext(), "already_purchase", true);
                            ((LocationActivity) activity).showSubscriptionStatus(" You have forever VIP");
                            break;
                        }
                    }
                    // The lifetime product is consumed, which also settles it with Play. Every
                    // other id, including unknown ones, is acknowledged instead. This step runs
                    // once per product id in the purchase.
                    if (productIds.get(j).equalsIgnoreCase("remove_ads_in_app_purchase")) {
                        consumePurchase(purchase);
                    } else {
                        acknowledgePurchase(purchase);
                    }
                }
            }
        }
    }

    /**
     * Whether a subscription lasting the given number of months and bought at the given time
     * is still running.
     */
    public boolean isSubscriptionActive(int type, long timeInMillis) {
        // A stored type of 0 or a non-positive time means nothing was bought. Types other than 1,
        // 3 and 6 also end at false.
        if (type == 0 || timeInMillis <= 0) {
            return false;
        }
        if (type == 1) {
            // 2678400000 ms is 31 days (31 × 86,400,000). For example, a purchase made 10 days ago
            // puts time + 31 days still in the future, so the result is true. A purchase time in
            // the future fails the first test.
            if (timeInMillis < System.currentTimeMillis() && (timeInMillis + 2678400000L) > System.currentTimeMillis()) {
                return true;
            }
        }
        if (type == 3) {
            // 8035200000 ms is 93 days, that is three 31-day months.
            if (timeInMillis < System.currentTimeMillis() && (timeInMillis + 8035200000L) > System.currentTimeMillis()) {
                return true;
            }
        }
        if (type == 6) {
            // 16070400000 ms is 186 days, that is six 31-day months.
            if (timeInMillis < System.currentTimeMillis() && (timeInMillis + 16070400000L) > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    public void endConnection() {
        // Any Throwable is swallowed, so shutdown never throws to the caller.
        try {
            billingClient.endConnection();
        } catch (Throwable ignored) { }
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * Unlike acknowledgePurchase, this does not check the purchase state or the acknowledged flag.
     * Success only shows a toast, and nothing is stored here.
     */
    void consumePurchase(Purchase purchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    Toast.makeText(activity, "Verify Forever Vip successfully", Toast.LENGTH_SHORT).show();
                }
            }
        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * If purchase state is PURCHASED and isAcknowledged is false acknowledge the purchase.
     */
    public void acknowledgePurchase(Purchase purchase) {
        // Both checks guard the call, so a pending or already acknowledged purchase does nothing.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(params, acknowledgeListener);
            }
        }
    }

    /**
     * Restores the most recent subscription from the purchase history.
     */
    public void restoreSubscriptions(OnClickResultInterface listener) {
        // Results arrive on this history callback; the method itself returns before anything is
        // restored.
        PurchaseHistoryResponseListener r = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult s, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                // An empty history sets statusMessage to the no-subscription text and moves on to
                // the lifetime in-app check.
                if (purchaseHistoryRecordList == null || purchaseHistoryRecordList.size() == 0) {
                    statusMessage = noActiveSubscriptionMessage;
                    restoreInAppPurchases(listener);
                    return;
                }
                long lastestRestore = -1;
                int iLatestRestore = -1;
                // Picks the record with the greatest purchase time; on a tie, the earlier index is
                // kept. For example, times 100, 300, 200 select index 1.
                for (int i = 0; i < purchaseHistoryRecordList.size(); i ++) {
                    long t = purchaseHistoryRecordList.get(i).getPurchaseTime();
                    if (lastestRestore == -1 || lastestRestore < t) {
                        lastestRestore = t;
                        iLatestRestore = i;
                    }
                }
                if (iLatestRestore == -1 || lastestRestore == -1) {
                    restoreInAppPurchases(listener);
                    return;
                }
                PurchaseHistoryRecord h = purchaseHistoryRecordList.get(iLatestRestore);
                // The time is saved before checking whether the subscription is still running, so
                // an expired subscription still updates subscription_time.
                Libs.saveLong(activity.getApplicationContext(), "subscription_time", h.getPurchaseTime());
                for (int i = 0; i < h.getProducts().size(); i ++) {
                    String sku = h.getProducts().get(i);
                    switch (sku) {
                        case "one_month_premium": {
                            // Each subscription id is restored only if it is still within its day
                            // span. An expired one breaks out of the switch, and the loop tries
                            // the record's next product.
                            if (isSubscriptionActive(1, h.getPurchaseTime())) {
                                Libs.saveInt(activity.getApplicationContext(), "subscription_type", 1);
                                listener.onResult(new ResultCheck(true, "Restore success: You have 1 Month to use"));
                                return;
                            }
                            break;
                        }
                        case "three_month_premium": {
                            if (isSubscriptionActive(3, h.getPurchaseTime())) {
                                Libs.saveInt(activity.getApplicationContext(), "subscription_type", 3);
                                listener.onResult(new ResultCheck(true, "Restore success: You have 3 Months to use"));
                                return;
                            }
                            break;
                        }
                        case "six_month_premium": {
                            if (isSubscriptionActive(6, h.getPurchaseTime())) {
                                Libs.saveInt(activity.getApplicationContext(), "subscription_type", 6);
                                listener.onResult(new ResultCheck(true, "Restore success: You have 6 Months to use"));
                                return;
                            }
                            break;
                        }
                        // The test product always succeeds and stamps the current time, so
                        // isSubscriptionActive later counts 31 days from this restore.
                        case "android.test.purchased": {
                            listener.onResult(new ResultCheck(true, "Restore success: You have test 1 Month to use"));
                            Libs.saveInt(activity.getApplicationContext(), "subscription_type", 1);
                            Libs.saveLong(activity.getApplicationContext(), "subscription_time", System.currentTimeMillis());
                            return;
                        }
                        default: {
                            break;
                        }
                    }
                }
                // When no product matched, the in-app check runs only if statusMessage already
                // holds the no-subscription text, set by an earlier empty history on this object.
                if (!TextUtils.isEmpty(statusMessage) && statusMessage.equals(noActiveSubscriptionMessage)) {
                    restoreInAppPurchases(listener);
                }
            }
        };

        QueryPurchaseHistoryParams.Builder builder = QueryPurchaseHistoryParams.newBuilder();
        builder.setProductType(SkuType.SUBS);
        billingClient.queryPurchaseHistoryAsync(builder.build(), r);
    }

    /**
     * Waits for the connection before building the flow. A call made before setup finishes runs
     * later, or is dropped if setup fails.
     */
    public void launchPurchaseFlow(ProductDetails productDetails, String sku) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // The sku argument is passed as the offer token for the single product in the
                // flow. The outcome comes back through onPurchasesUpdated.
                List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
                paramsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setOfferToken(sku)
                                .setProductDetails(productDetails)
                                .build()
                );
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(paramsList)
                        .build();
                billingClient.launchBillingFlow(activity, billingFlowParams);
            }
        });
    }
}
