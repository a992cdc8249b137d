// Stand-in for Firebase Cloud Messaging's RemoteMessage: a sender and a data payload; no messaging
// server here.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A push message with its key/value data payload.
 */
public class RemoteMessage {

    private final String from;
    private final String to;
    private final Map<String, String> data;

    private RemoteMessage(String from, String to, Map<String, String> data) {
        this.from = from;
        this.to = to;
        this.data = data;
    }

    /**
     * Returns the sender, which is null for a message made with the Builder.
     */
    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * Builds a message addressed to the given recipient.
     */
    public static class Builder {

        private final String to;
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
            // A null or empty recipient is accepted here; Firebase throws
            // IllegalArgumentException.
            this.to = to;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(null, to, Collections.unmodifiableMap(new LinkedHashMap<>(data)));
        }
    }
}
