// Stand-in for OWL API 2's RDFGraph: every RDF triple of an ontology, as OWL API 5 renders it.
package org.coode.owl.rdf.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owlapi.io.RDFResource;
import org.semanticweb.owlapi.io.RDFResourceIRI;
import org.semanticweb.owlapi.model.OWLAnnotationProperty;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.rdf.RDFRendererBase;

public class RDFGraph {

    private final List<RDFTriple> triples = new ArrayList<RDFTriple>();

    private final Set<org.semanticweb.owlapi.io.RDFTriple> seen = new HashSet<org.semanticweb.owlapi.io.RDFTriple>();

    public RDFGraph(OWLOntology ontology) {
        new RDFRendererBase(ontology.unwrap()) {

            // Each subject the renderer reaches gives its triples, and the blank nodes they lead to.
            @Override
            protected void render(RDFResource node, boolean root) {
                for (org.semanticweb.owlapi.io.RDFTriple triple : getRDFGraph().getTriplesForSubject(node)) {
                    if (seen.add(triple)) {
                        triples.add(new RDFTriple(node(triple.getSubject()), node(triple.getPredicate()),
                                node(triple.getObject())));
                        if (triple.getObject().isAnonymous()) {
                            render((RDFResource) triple.getObject(), false);
                        }
                    }
                }
            }

            @Override
            protected void beginDocument() {
            }

            @Override
            protected void endDocument() {
            }

            @Override
            protected void writeAnnotationPropertyComment(OWLAnnotationProperty prop) {
            }

            @Override
            protected void writeDataPropertyComment(OWLDataProperty prop) {
            }

            @Override
            protected void writeObjectPropertyComment(OWLObjectProperty prop) {
            }

            @Override
            protected void writeClassComment(OWLClass cls) {
            }

            @Override
            protected void writeDatatypeComment(OWLDatatype datatype) {
            }

            @Override
            protected void writeIndividualComments(OWLNamedIndividual ind) {
            }

            @Override
            protected void writeBanner(String name) {
            }
        }.render();
    }

    private static RDFNode node(org.semanticweb.owlapi.io.RDFNode node) {
        return new RDFNode(node instanceof RDFResourceIRI ? node.getIRI().toString() : node.toString(), node.isAnonymous());
    }

    public List<RDFTriple> getAllTriples() {
        return triples;
    }
}
