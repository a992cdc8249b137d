// Stand-in for Firebase App Indexing's Action: a user action on a named URL; no on-device index
// here.
package com.google.firebase.appindexing;

/**
 * A user action, such as viewing, on the content at a URL.
 */
public final class Action {

    private final String name;
    private final String url;

    public Action(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
