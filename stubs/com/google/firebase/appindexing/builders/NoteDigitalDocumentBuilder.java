// Stand-in for Firebase App Indexing's NoteDigitalDocumentBuilder; no on-device index here.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

/**
 * Builds an Indexable for a note: its name, text, description, URL and keywords.
 */
public final class NoteDigitalDocumentBuilder {

    private String name;
    private String text;
    private String description;
    private String url;
    private String[] keywords;

    NoteDigitalDocumentBuilder() {
    }

    public NoteDigitalDocumentBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public NoteDigitalDocumentBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public NoteDigitalDocumentBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public NoteDigitalDocumentBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public NoteDigitalDocumentBuilder setKeywords(String... keywords) {
        this.keywords = keywords;
        return this;
    }

    public Indexable build() {
        return new Indexable(name, text, description, url, keywords);
    }
}
