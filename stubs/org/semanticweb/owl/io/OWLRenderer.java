// Stand-in for OWL API 2's OWLRenderer.
package org.semanticweb.owl.io;

import java.io.OutputStream;

import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntology;

public interface OWLRenderer {

    void render(OWLOntology ontology, OutputStream os) throws OWLException;
}
