// Stand-in for OWL API 2's OWLOntology, holding an OWL API 5 ontology.
package org.semanticweb.owl.model;

import java.util.HashSet;
import java.util.Set;

public class OWLOntology {

    private final org.semanticweb.owlapi.model.OWLOntology ontology;

    public OWLOntology(org.semanticweb.owlapi.model.OWLOntology ontology) {
        this.ontology = ontology;
    }

    public org.semanticweb.owlapi.model.OWLOntology unwrap() {
        return ontology;
    }

    public Set<OWLAxiom> getAxioms() {
        Set<OWLAxiom> axioms = new HashSet<OWLAxiom>();
        unwrap().axioms().forEach(axiom -> axioms.add(new OWLAxiom(axiom)));
        return axioms;
    }
}
