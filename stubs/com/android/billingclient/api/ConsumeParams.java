// Stand-in for Google Play Billing's ConsumeParams; no Play Store here.
package com.android.billingclient.api;

/**
 * Parameters for consuming a purchase.
 */
public final class ConsumeParams {

    private final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder for ConsumeParams.
     */
    public static final class Builder {

        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            return new ConsumeParams(purchaseToken);
        }
    }
}
