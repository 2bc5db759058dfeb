// Stand-in for OWL API 2's RDFNode: a named node, a blank node or a literal, printed by its name.
package org.coode.owl.rdf.model;

public class RDFNode {

    private final String name;

    private final boolean anonymous;

    public RDFNode(String name, boolean anonymous) {
        this.name = name;
        this.anonymous = anonymous;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RDFNode && name.equals(((RDFNode) o).name) && anonymous == ((RDFNode) o).anonymous;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
