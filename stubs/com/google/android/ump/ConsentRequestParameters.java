// Stand-in for the User Messaging Platform's ConsentRequestParameters; no consent server here,
// so the parameters change nothing.
package com.google.android.ump;

/**
 * Parameters of a consent information update.
 */
public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    /**
     * Builder for ConsentRequestParameters.
     */
    public static class Builder {

        public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
