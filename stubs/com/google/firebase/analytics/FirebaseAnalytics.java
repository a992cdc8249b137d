// Stand-in for Firebase Analytics: keeps every logged event in memory instead of sending it; no
// network here.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Records logged events, one instance per application.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final Context applicationContext;
    private final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Returns the instance for the application of the given context.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new FirebaseAnalytics(applicationContext);
        }
        return instance;
    }

    /**
     * Keeps the event with a copy of its parameters (null parameters stay null).
     */
    public synchronized void logEvent(String name, Bundle params) {
        // Keeps every name as given; the SDK drops events whose names break its naming rules.
        loggedEvents.add(Pair.create(name, params == null ? null : new Bundle(params)));
    }

    /**
     * Returns the events logged so far, oldest first, as name/parameters pairs.
     */
    public synchronized List<Pair<String, Bundle>> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }
}
