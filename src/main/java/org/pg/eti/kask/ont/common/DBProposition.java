package org.pg.eti.kask.ont.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * A proposition as it is sent to the server: the triple changes against one version.
 */
public class DBProposition implements Serializable {

    /**
     * Null until setChanges is called; tests pass a fresh one to newProposition without setting
     * it.
     */
    private Vector<DBChange> changes;

    public Vector<DBChange> getChanges() {
        return changes;
    }

    public void setChanges(Vector<DBChange> changes) {
        this.changes = changes;
    }
}
