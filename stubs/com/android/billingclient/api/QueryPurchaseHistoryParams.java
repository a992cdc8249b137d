// Stand-in for Google Play Billing's QueryPurchaseHistoryParams; no Play Store here.
package com.android.billingclient.api;

/**
 * Parameters for a purchase history query: the product type.
 */
public final class QueryPurchaseHistoryParams {

    final String productType;

    private QueryPurchaseHistoryParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder for QueryPurchaseHistoryParams.
     */
    public static final class Builder {

        private String productType;

        private Builder() {
        }

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchaseHistoryParams build() {
            return new QueryPurchaseHistoryParams(productType);
        }
    }
}
