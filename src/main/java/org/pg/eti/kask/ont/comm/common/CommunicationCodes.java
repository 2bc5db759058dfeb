/*
 * Defines the operation and status identifiers shared by the servlet and its client, held in a
 * nested enum inside a serializable holder class.
 */
package org.pg.eti.kask.ont.comm.common;

import java.io.Serializable;

/**
 * Kody używane podczas komunikacji między Servletem a Clientem.
 *
 */
public class CommunicationCodes implements Serializable {

    /**
     * Constant names match the operation names of Communicator and PGOWLOntologyManager. Enum
     * constants are serialized by name, so renaming one breaks exchanges with a peer built from
     * older code.
     */
    public enum codes {
        addOntologyExpert,
        getBaseOntologyURIs,
        getOntologyVersions,
        search,
        deleteProposition,
        getRejectedPropositions,
        lockOntology,
        unlockOntology,
        getOntologyOwner,
        setOntologyOwner,
        getOntologyExperts,
        removeOntologyExpert,
        validateOntology,
        getProposition,
        getPropositionsByUserToOntology,
        getPropositionsByUser,
        getPropositionsToOntology,
        createNewVersion,
        createNewVersionOldTest,
        createEmptyOntology,
        createOntologyDuplicate,
        newProposition,
        getOntology,
        servletOK,
        servletERROR,
        notLoggedIn,
        unknownCode,
        logIn,
        importOntology,
        getUsers,
        getOntologiesByUser,
        getOntologiesByExpert,
        isLocked,
        logOut
    }
}
