package org.pg.eti.kask.ont.common;

import java.io.Serializable;

/**
 * One triple-level edit in a proposition; the subclass, add or delete, carries the direction.
 */
public abstract class DBChange implements Serializable {

    /**
     * Both subclasses share this one field; a change never carries more than one triple.
     */
    private Triple triple;

    public DBChange(Triple triple) {
        this.triple = triple;
    }

    public Triple getTriple() {
        return triple;
    }
}
