package org.pg.eti.kask.ont.common;

import java.io.Serializable;

/**
 * Names an ontology on the server, either by its base URI alone or by one of its versions.
 */
public abstract class OntologyURI implements Serializable {

    /**
     * A BaseURI returns itself; a VersionedURI returns the base it was built with.
     */
    public abstract BaseURI getBaseURI();
}
