package org.pg.eti.kask.ont.common;

import java.io.Serializable;

/**
 * A line in a list of propositions: who proposed what against which version, and its status.
 */
public class PropositionDescription implements Serializable {

    private Integer propositionID;

    private String author;

    private VersionedURI versionedURI;

    private String status;

    public PropositionDescription(Integer propositionID, String author, VersionedURI versionedURI, String status) {
        this.propositionID = propositionID;
        this.author = author;
        this.versionedURI = versionedURI;
        this.status = status;
    }

    public Integer getPropositionID() {
        return propositionID;
    }

    @Override
    public String toString() {
        // Tests match this exact text, e.g. "proposition 1 by demo_user to pusta v1 (open)"; a
        // null part prints as "null".
        return "proposition " + propositionID + " by " + author + " to " + versionedURI + " (" + status + ")";
    }
}
