// Stand-in for Firebase App Indexing's Indexable: the fields of an indexed document; no on-device
// index here.
package com.google.firebase.appindexing;

import java.util.Arrays;
import java.util.List;

/**
 * One piece of content for the index, identified by its URL.
 */
public final class Indexable {

    private final String name;
    private final String text;
    private final String description;
    private final String url;
    private final List<String> keywords;

    public Indexable(String name, String text, String description, String url, String[] keywords) {
        this.name = name;
        this.text = text;
        this.description = description;
        this.url = url;
        this.keywords = keywords == null ? null : Arrays.asList(keywords.clone());
    }

    public String getUrl() {
        return url;
    }
}
