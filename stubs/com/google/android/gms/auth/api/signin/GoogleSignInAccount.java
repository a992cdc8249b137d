// Stand-in for Google Play services' GoogleSignInAccount: a signed-in user's profile. Sign-in is
// not rebuilt here, so the stand-in never makes one; the constructor is for tests.
package com.google.android.gms.auth.api.signin;

/**
 * A signed-in user's profile.
 */
public class GoogleSignInAccount {

    private final String displayName;

    public GoogleSignInAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
