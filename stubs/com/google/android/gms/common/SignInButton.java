// Stand-in for Google Play services' SignInButton: a plain, empty FrameLayout; sign-in is not
// rebuilt here.
package com.google.android.gms.common;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A plain, empty FrameLayout.
 */
public final class SignInButton extends FrameLayout {

    public SignInButton(Context context) {
        super(context);
    }
}
