/*
 * Queues each doWork call on one static single-thread executor that every instance shares,
 * whatever its type argument. Calls therefore run one at a time in start order, apart from
 * AnyTask's own queue. Each result then reaches onFinished through a post to the main looper.
 */
package com.brivono.calculate.areas.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands its result to the main thread.
 */
public class AnyTaskWithPostExecute<T> {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface Executing<T> {
        T doWork(Context context);
    }

    public interface EndExecuting<T> {
        void onFinished(T result);
    }

    public void execute(final Context context, final Executing<T> executing, final EndExecuting<T> endExecuting) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final T result = executing.doWork(context);
                // onFinished runs later on the main thread, never on the worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        endExecuting.onFinished(result);
                    }
                });
            }
        });
    }
}
