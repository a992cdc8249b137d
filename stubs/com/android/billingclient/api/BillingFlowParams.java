// Stand-in for Google Play Billing's BillingFlowParams; no Play Store here.
package com.android.billingclient.api;

import java.util.List;

/**
 * Parameters of a purchase flow: the products, each with its offer token. The stand-in's flow
 * ends the same way whatever is bought, so they are not kept.
 */
public final class BillingFlowParams {

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder for BillingFlowParams.
     */
    public static final class Builder {

        private Builder() {
        }

        /**
         * The list is dropped in this stub; Play Billing keeps it for the purchase flow.
         */
        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    /**
     * One product of a purchase flow with the offer to buy it under.
     */
    public static final class ProductDetailsParams {

        private ProductDetailsParams() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Builder for ProductDetailsParams.
         */
        public static final class Builder {

            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams();
            }
        }
    }
}
