// Stand-in for Google Play services' GoogleSignIn: sign-in is not rebuilt here, so no sign-in ever
// finishes and every result is a failure.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Entry point for Google sign-in results.
 */
public final class GoogleSignIn {

    /** Status code of a sign-in the user did not finish. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    /**
     * Always a failed Task whose exception is an ApiException with status 12501 (cancelled).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
    }
}
