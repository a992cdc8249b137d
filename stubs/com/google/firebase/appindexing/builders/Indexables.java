// Stand-in for Firebase App Indexing's Indexables builders; no on-device index here.
package com.google.firebase.appindexing.builders;

/**
 * Factory for Indexable builders.
 */
public class Indexables {

    private Indexables() {
    }

    public static NoteDigitalDocumentBuilder noteDigitalDocumentBuilder() {
        return new NoteDigitalDocumentBuilder();
    }
}
