// Stand-in for OWL API 2's OWLRDFConsumer, handing the triples on to OWL API 5's consumer.
package org.coode.owl.rdfxml.parser;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.semanticweb.owl.io.RDFXMLOntologyFormat;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owlapi.formats.RDFXMLDocumentFormat;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLOntologyLoaderConfiguration;

public class OWLRDFConsumer {

    private final OWLOntology ontology;

    private final AnonymousNodeChecker checker;

    private final List<URI[]> triples = new ArrayList<URI[]>();

    private RDFXMLOntologyFormat format;

    public OWLRDFConsumer(OWLOntologyManager manager, OWLOntology ontology, AnonymousNodeChecker checker) {
        this.ontology = ontology;
        this.checker = checker;
    }

    public void setOntologyFormat(RDFXMLOntologyFormat format) {
        this.format = format;
    }

    /**
     * OWL API 5 builds some axioms only at the end of the model, so the triples are consumed
     * together when the ontology is next read.
     */
    public void handle(URI subject, URI predicate, URI object) {
        triples.add(new URI[] {subject, predicate, object});
        ontology.setPendingParse(this::consume);
    }

    private void consume() {
        org.semanticweb.owlapi.rdf.rdfxml.parser.OWLRDFConsumer consumer =
                new org.semanticweb.owlapi.rdf.rdfxml.parser.OWLRDFConsumer(ontology.unwrap(),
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
        if (format != null) {
            consumer.setOntologyFormat(new RDFXMLDocumentFormat());
        }
        consumer.startModel(null);
        for (URI[] triple : triples) {
            consumer.statementWithResourceValue(triple[0].toString(), triple[1].toString(), triple[2].toString());
        }
        consumer.endModel();
    }
}
