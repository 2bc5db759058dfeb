// Stand-in for OWL API 2's OWLOntologyCreationException.
package org.semanticweb.owl.model;

public class OWLOntologyCreationException extends OWLException {

    public OWLOntologyCreationException(Throwable cause) {
        super(cause);
    }
}
