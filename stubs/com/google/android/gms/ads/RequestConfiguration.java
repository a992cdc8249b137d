// Stand-in for Google Mobile Ads' RequestConfiguration: holds the test device ids; no ad network
// here.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Global settings applied to every ad request.
 */
public class RequestConfiguration {

    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    /**
     * Builder for RequestConfiguration; no test devices unless set.
     */
    public static class Builder {

        private List<String> testDeviceIds = Collections.emptyList();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds == null ? Collections.<String>emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(testDeviceIds));
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
