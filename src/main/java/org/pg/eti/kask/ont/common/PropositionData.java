package org.pg.eti.kask.ont.common;

import java.io.Serializable;
import java.util.Vector;

/**
 * A stored proposition as the server returns it: its id and its triple changes.
 */
public class PropositionData implements Serializable {

    private Integer propositionID;

    private Vector<DBChange> changes;

    /**
     * Keeps the references as given: the vector is not copied and null is not rejected.
     */
    public PropositionData(Integer propositionID, Vector<DBChange> changes) {
        this.propositionID = propositionID;
        this.changes = changes;
    }

    public Integer getPropositionID() {
        return propositionID;
    }

    public Vector<DBChange> getChanges() {
        return changes;
    }
}
