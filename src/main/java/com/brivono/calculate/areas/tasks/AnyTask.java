package com.brivono.calculate.areas.tasks;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread. All tasks share one single-thread executor, so they run one
 * after another in the order they were started.
 */
public class AnyTask {

    /**
     * Static, so every AnyTask instance shares one worker thread; a long task delays all later
     * ones, and tests wait for earlier work by queuing a marker task.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface Executing {
        void run(Context context);
    }

    public void execute(final Context context, final Executing executing) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The context is passed exactly as given, including null.
                executing.run(context);
            }
        });
    }
}
