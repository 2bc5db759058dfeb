// Stand-in for OWL API 2's OWLException.
package org.semanticweb.owl.model;

public class OWLException extends Exception {

    public OWLException(Throwable cause) {
        super(cause);
    }
}
