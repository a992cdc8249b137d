// Stand-in for Firebase App Indexing's Actions builders; no on-device index here.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

/**
 * Factory for common user actions.
 */
public class Actions {

    private Actions() {
    }

    /**
     * Returns a ViewAction for the content with the given name and URL.
     */
    public static Action newView(String name, String url) {
        return new Action(name, url);
    }
}
