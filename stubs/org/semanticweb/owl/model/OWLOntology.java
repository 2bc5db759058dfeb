// Stand-in for OWL API 2's OWLOntology, holding an OWL API 5 ontology.
package org.semanticweb.owl.model;

import java.util.HashSet;
import java.util.Set;

public class OWLOntology {

    private final org.semanticweb.owlapi.model.OWLOntology ontology;

    private Runnable pendingParse;

    public OWLOntology(org.semanticweb.owlapi.model.OWLOntology ontology) {
        this.ontology = ontology;
    }

    /**
     * Work that must be done before the ontology is read, such as triples handed to a consumer.
     */
    public void setPendingParse(Runnable pendingParse) {
        this.pendingParse = pendingParse;
    }

    /**
     * The OWL API 5 ontology, with any pending parse done.
     */
    public org.semanticweb.owlapi.model.OWLOntology unwrap() {
        Runnable parse = pendingParse;
        pendingParse = null;
        if (parse != null) {
            parse.run();
        }
        return ontology;
    }

    public Set<OWLAxiom> getAxioms() {
        Set<OWLAxiom> axioms = new HashSet<OWLAxiom>();
        unwrap().axioms().forEach(axiom -> axioms.add(new OWLAxiom(axiom)));
        return axioms;
    }
}
