// Stand-in for Google Play services' Task: the outcome of an asynchronous call. The stand-ins
// finish their work before making a Task (see Tasks), so every Task is complete, with either a
// result or an exception. Listeners are called on the main looper's next turn.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The outcome of an asynchronous call.
 */
public class Task<TResult> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /**
     * Throws a RuntimeException around the exception when the task failed.
     */
    public TResult getResult() {
        if (exception != null) {
            // The SDK throws RuntimeExecutionException here, so a handler catching that type
            // misses this one.
            throw new RuntimeException(exception);
        }
        return result;
    }

    /**
     * Throws the task's exception when it is an X, a RuntimeException around it otherwise.
     */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return getResult();
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Task.this);
            }
        });
        return this;
    }

    /** As addOnCompleteListener(listener); the activity is not watched. */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return addOnCompleteListener(listener);
    }
}
