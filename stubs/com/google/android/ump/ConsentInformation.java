// Stand-in for the User Messaging Platform's ConsentInformation: with no consent server here,
// every update succeeds and finds that no consent is required.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The consent state of this process.
 */
public class ConsentInformation {

    private volatile boolean updated;

    ConsentInformation() {
    }

    /**
     * Marks the consent information as updated, then tells the success listener, on the main
     * thread.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                                         OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            updated = true;
            onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
        });
    }

    /**
     * Whether ads may be requested: true once an update has succeeded, as no consent is required.
     */
    public boolean canRequestAds() {
        // False until this process updates; the SDK remembers consent across launches.
        return updated;
    }

    /**
     * Called when a consent information update succeeds.
     */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /**
     * Called when a consent information update fails.
     */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
