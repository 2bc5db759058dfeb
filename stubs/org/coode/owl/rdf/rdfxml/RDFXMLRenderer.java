// Stand-in for OWL API 2's RDFXMLRenderer, handing the work on to OWL API 5.
package org.coode.owl.rdf.rdfxml;

import java.io.Writer;

import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.formats.RDFXMLDocumentFormat;
import org.semanticweb.owlapi.io.WriterDocumentTarget;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;

public class RDFXMLRenderer {

    private final OWLOntology ontology;

    private final Writer writer;

    /**
     * The manager is ignored here; OWL API 2's renderer keeps it.
     */
    public RDFXMLRenderer(OWLOntologyManager manager, OWLOntology ontology, Writer writer) {
        this.ontology = ontology;
        this.writer = writer;
    }

    public void render() throws OWLException {
        try {
            ontology.unwrap().saveOntology(new RDFXMLDocumentFormat(), new WriterDocumentTarget(writer));
        } catch (OWLOntologyStorageException e) {
            throw new OWLException(e);
        }
    }
}
