// Stand-in for OWL API 2's OWLRDFConsumer, handing the triples on to OWL API 5's consumer.
package org.coode.owl.rdfxml.parser;

import java.net.URI;

import org.semanticweb.owl.io.RDFXMLOntologyFormat;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.formats.RDFXMLDocumentFormat;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntologyLoaderConfiguration;

public class OWLRDFConsumer {

    private final org.semanticweb.owlapi.rdf.rdfxml.parser.OWLRDFConsumer consumer;

    public OWLRDFConsumer(OWLOntologyManager manager, OWLOntology ontology, AnonymousNodeChecker checker) {
        consumer = new org.semanticweb.owlapi.rdf.rdfxml.parser.OWLRDFConsumer(ontology.unwrap(),
                new org.semanticweb.owlapi.util.AnonymousNodeChecker() {

                    @Override
                    public boolean isAnonymousNode(IRI iri) {
                        return checker.isAnonymousNode(iri.toURI());
                    }

                    @Override
                    public boolean isAnonymousNode(String name) {
                        return checker.isAnonymousNode(name);
                    }

                    @Override
                    public boolean isAnonymousSharedNode(String name) {
                        return false;
                    }
                }, new OWLOntologyLoaderConfiguration());
        consumer.startModel(null);
    }

    public void setOntologyFormat(RDFXMLOntologyFormat format) {
        // The format passed in is ignored, and a new RDFXMLDocumentFormat is set in its place,
        // unlike OWL API 2, whose consumer keeps the format object it is given.
        consumer.setOntologyFormat(new RDFXMLDocumentFormat());
    }

    public void handle(URI subject, URI predicate, URI object) {
        consumer.statementWithResourceValue(subject.toString(), predicate.toString(), object.toString());
    }

    /**
     * Builds the axioms that need more than one triple, once all the triples are handled.
     */
    public void endModel() {
        consumer.endModel();
    }
}
