// Stand-in for OWL API 2's OWLAxiom, holding an OWL API 5 axiom.
package org.semanticweb.owl.model;

public class OWLAxiom {

    private final org.semanticweb.owlapi.model.OWLAxiom axiom;

    public OWLAxiom(org.semanticweb.owlapi.model.OWLAxiom axiom) {
        this.axiom = axiom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OWLAxiom && axiom.equals(((OWLAxiom) o).axiom);
    }

    @Override
    public int hashCode() {
        return axiom.hashCode();
    }

    @Override
    public String toString() {
        return axiom.toString();
    }
}
