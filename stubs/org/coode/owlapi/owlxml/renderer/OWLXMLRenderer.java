// Stand-in for OWL API 2's OWLXMLRenderer, handing the work on to OWL API 5.
package org.coode.owlapi.owlxml.renderer;

import java.io.OutputStream;

import org.semanticweb.owl.io.OWLRenderer;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.formats.OWLXMLDocumentFormat;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;

public class OWLXMLRenderer implements OWLRenderer {

    /**
     * The manager is ignored here; OWL API 2's renderer keeps it.
     */
    public OWLXMLRenderer(OWLOntologyManager manager) {
    }

    public void render(OWLOntology ontology, OutputStream os) throws OWLException {
        try {
            ontology.unwrap().saveOntology(new OWLXMLDocumentFormat(), os);
        } catch (OWLOntologyStorageException e) {
            throw new OWLException(e);
        }
    }
}
