// Stand-in for the User Messaging Platform's ConsentDebugSettings; no consent server here, so
// debug settings change nothing.
package com.google.android.ump;

import android.content.Context;

/**
 * Debug settings for consent requests.
 */
public class ConsentDebugSettings {

    private ConsentDebugSettings() {
    }

    /**
     * Builder for ConsentDebugSettings.
     */
    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addTestDeviceHashedId(String hashedDeviceId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
