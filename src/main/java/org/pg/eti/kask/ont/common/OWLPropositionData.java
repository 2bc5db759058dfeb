package org.pg.eti.kask.ont.common;

import java.util.Vector;

import org.pg.eti.kask.ont.lib.Change;

/**
 * A proposition read back as OWL axiom changes; built on the client, never sent.
 */
public class OWLPropositionData {

    private Integer propositionID;

    /**
     * Not Serializable, unlike PropositionData, so this axiom form stays on the client; the id
     * ties it to the stored proposition.
     */
    private Vector<Change> changes;

    public Integer getPropositionID() {
        return propositionID;
    }

    public void setPropositionID(Integer propositionID) {
        this.propositionID = propositionID;
    }

    public Vector<Change> getChanges() {
        return changes;
    }

    public void setChanges(Vector<Change> changes) {
        this.changes = changes;
    }
}
