// Stand-in for the User Messaging Platform's ConsentForm; no consent server here, so no form is
// ever required or shown.
package com.google.android.ump;

/**
 * A consent form.
 */
public interface ConsentForm {

    /**
     * Called when the form is dismissed, with null when there was no error.
     */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
