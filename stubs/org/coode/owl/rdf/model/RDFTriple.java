// Stand-in for OWL API 2's RDFTriple.
package org.coode.owl.rdf.model;

public class RDFTriple {

    private final RDFNode subject;

    private final RDFNode property;

    private final RDFNode object;

    public RDFTriple(RDFNode subject, RDFNode property, RDFNode object) {
        this.subject = subject;
        this.property = property;
        this.object = object;
    }

    public RDFNode getSubject() {
        return subject;
    }

    public RDFNode getProperty() {
        return property;
    }

    public RDFNode getObject() {
        return object;
    }
}
