/*
 * Wraps a plain string as an ontology's base URI; equality, hash and printed form all come from
 * that string alone.
 */
package org.pg.eti.kask.ont.common;

/**
 * The URI that names an ontology across all its versions.
 */
public class BaseURI extends OntologyURI {

    private String uri;

    public BaseURI(String uri) {
        this.uri = uri;
    }

    public String getURIAsString() {
        return uri;
    }

    /**
     * Returns itself, so code holding any OntologyURI gets a BaseURI without checking which kind
     * it holds.
     */
    @Override
    public BaseURI getBaseURI() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseURI && uri.equals(((BaseURI) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return uri;
    }
}
