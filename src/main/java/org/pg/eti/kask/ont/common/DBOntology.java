package org.pg.eti.kask.ont.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * An ontology as the server stores it: a flat list of triples under a versioned URI.
 */
public class DBOntology implements Serializable {

    private VersionedURI versionedURI;

    /**
     * Triples in list order. This list and the versioned URI are set separately, and both start
     * null.
     */
    private Vector<Triple> ontology;

    public VersionedURI getVersionedURI() {
        return versionedURI;
    }

    public void setVersionedURI(VersionedURI versionedURI) {
        this.versionedURI = versionedURI;
    }

    public Vector<Triple> getOntology() {
        return ontology;
    }

    public void setOntology(Vector<Triple> ontology) {
        this.ontology = ontology;
    }
}
