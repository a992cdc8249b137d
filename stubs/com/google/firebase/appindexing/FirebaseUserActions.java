// Stand-in for Firebase App Indexing's FirebaseUserActions: keeps the started actions in memory;
// no on-device index here.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the user actions started in the app, one instance per application.
 */
public class FirebaseUserActions {

    private static FirebaseUserActions instance;

    private final Context applicationContext;
    private final List<Action> startedActions = new ArrayList<>();

    private FirebaseUserActions(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Returns the instance for the application of the given context.
     */
    public static synchronized FirebaseUserActions getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new FirebaseUserActions(applicationContext);
        }
        return instance;
    }

    public synchronized Task<Void> start(Action action) {
        startedActions.add(action);
        return Tasks.forResult(null);
    }
}
