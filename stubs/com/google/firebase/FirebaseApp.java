// Stand-in for Firebase's FirebaseApp: keeps the application context of the default app; no
// Firebase project or network here.
package com.google.firebase;

import android.content.Context;

/**
 * The default Firebase app, holding the application context the other Firebase stand-ins use.
 */
public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Initializes the default app with the application context of the given context and returns
     * it. An app already initialized for the same application is returned as it is.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        // A new application context replaces the default; the SDK returns the existing one.
        if (defaultApp == null || defaultApp.applicationContext != applicationContext) {
            defaultApp = new FirebaseApp(applicationContext);
        }
        return defaultApp;
    }

    /**
     * Returns the default app; throws IllegalStateException when it has not been initialized.
     */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException(
                    "Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
