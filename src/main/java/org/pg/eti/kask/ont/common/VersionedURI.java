/*
 * Pairs a BaseURI with a version number; two instances are equal only when both the base and the
 * number are.
 */
package org.pg.eti.kask.ont.common;

/**
 * Names one version of an ontology: its base URI and the version number.
 */
public class VersionedURI extends OntologyURI {

    private BaseURI baseURI;

    private Integer version;

    public VersionedURI(BaseURI baseURI, Integer version) {
        this.baseURI = baseURI;
        this.version = version;
    }

    @Override
    public BaseURI getBaseURI() {
        return baseURI;
    }

    public Integer getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VersionedURI && baseURI.equals(((VersionedURI) o).baseURI)
                && version.equals(((VersionedURI) o).version);
    }

    @Override
    public int hashCode() {
        return baseURI.hashCode() * 31 + version.hashCode();
    }

    @Override
    public String toString() {
        // Prints the base, then " v" and the number; base pusta at version 1 gives "pusta v1", the
        // form the tests match in printed proposition lists.
        return baseURI + " v" + version;
    }
}
