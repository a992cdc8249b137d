// Stand-in for Firebase Remote Config's settings: holds the minimum fetch interval; no network here.
package com.google.firebase.remoteconfig;

/**
 * Settings for FirebaseRemoteConfig.
 */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    /**
     * Builder for FirebaseRemoteConfigSettings; the interval defaults to 12 hours.
     */
    public static class Builder {

        private long minimumFetchIntervalInSeconds = 43200L;

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            // A negative interval is kept here; Firebase throws IllegalArgumentException.
            this.minimumFetchIntervalInSeconds = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
