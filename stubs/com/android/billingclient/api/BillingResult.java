// Stand-in for Google Play Billing's BillingResult; no Play Store here.
package com.android.billingclient.api;

/**
 * The response code and debug message of a billing call.
 */
public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    private BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Builder for BillingResult; the debug message defaults to "".
     */
    public static class Builder {

        private int responseCode;
        /**
         * Play Billing's builder can set the message; this stub cannot.
         */
        private String debugMessage = "";

        private Builder() {
        }

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode, debugMessage);
        }
    }
}
