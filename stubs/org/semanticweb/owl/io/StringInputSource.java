// Stand-in for OWL API 2's StringInputSource: an ontology document held in a string.
package org.semanticweb.owl.io;

public class StringInputSource {

    private final String text;

    public StringInputSource(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
