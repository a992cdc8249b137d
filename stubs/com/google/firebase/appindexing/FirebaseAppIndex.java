// Stand-in for Firebase App Indexing's FirebaseAppIndex: keeps the indexed content in memory; no
// on-device index here.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's content index, one per application; an update replaces content with the same URL.
 */
public class FirebaseAppIndex {

    private static FirebaseAppIndex instance;

    private final Context applicationContext;
    private final Map<String, Indexable> indexed = new LinkedHashMap<>();

    private FirebaseAppIndex(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Returns the index of the default FirebaseApp's application; throws IllegalStateException
     * when that app has not been initialized.
     */
    public static FirebaseAppIndex getInstance() {
        return getInstance(FirebaseApp.getInstance().getApplicationContext());
    }

    /**
     * Returns the index of the application of the given context.
     */
    public static synchronized FirebaseAppIndex getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new FirebaseAppIndex(applicationContext);
        }
        return instance;
    }

    /**
     * Inserts the content, replacing any indexed earlier under the same URL.
     */
    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            indexed.put(indexable.getUrl(), indexable);
        }
        // Completes at once here; Firebase finishes the update asynchronously.
        return Tasks.forResult(null);
    }

    /**
     * Returns the indexed content, in the order its URLs were first indexed.
     */
    public synchronized List<Indexable> getIndexables() {
        return new ArrayList<>(indexed.values());
    }
}
