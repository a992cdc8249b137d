// Stand-in for Google Play services' ApiException: a failed call with its status code (for example
// 12501, sign-in cancelled).
package com.google.android.gms.common.api;

/**
 * A failed call with its status code (for example 12501, sign-in cancelled).
 */
public class ApiException extends Exception {

    private final int statusCode;

    /**
     * Takes a bare code; the real one takes a Status.
     */
    public ApiException(int statusCode) {
        super(statusCode + ": ");
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
