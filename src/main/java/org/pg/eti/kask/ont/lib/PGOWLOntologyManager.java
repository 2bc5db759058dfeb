/*
 * Declares the client-side ontology manager, which extends the OWL API manager with server
 * operations: login, ontology locking, ownership and experts, versions, propositions, and import
 * or export. Implementations must therefore also satisfy the full OWLOntologyManager contract.
 * Every method declares Exception, so callers such as Main wrap whole sessions in one catch.
 */
package org.pg.eti.kask.ont.lib;

import java.net.URI;
import java.util.List;

import org.pg.eti.kask.ont.common.BaseURI;
import org.pg.eti.kask.ont.common.DBOntology;
import org.pg.eti.kask.ont.common.DBProposition;
import org.pg.eti.kask.ont.common.OWLPropositionData;
import org.pg.eti.kask.ont.common.OntologyURI;
import org.pg.eti.kask.ont.common.PropositionDescription;
import org.pg.eti.kask.ont.common.User;
import org.pg.eti.kask.ont.common.VersionedURI;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyManager;

public interface PGOWLOntologyManager extends OWLOntologyManager{
	
	public DBOntology convertToDBOntology(OWLOntology ont) throws Exception;
	
	/**
	 * Takes both the old and the new ontology content, together with the version the proposition
	 * is based on.
	 */
	public void newProposition(DBOntology oldOnt, DBOntology newOnt, DBProposition proposition, VersionedURI oldVersion) throws Exception;
	
	public List<PropositionDescription> getPropositions(String username) throws Exception;
	
	public List<PropositionDescription> getPropositions(VersionedURI oldVersion, String username) throws Exception;
	
	public List<PropositionDescription> getPropositions(VersionedURI oldVersion) throws Exception;
	
	/**
	 * Unlike its neighbours, it takes a java.net.URI rather than a VersionedURI; the demo clients
	 * pass either null or a URI built from a BaseURI string.
	 */
	public OWLPropositionData getProposition(Integer propositionID, URI ontologyURI) throws Exception;
	
	public void validateOntology(VersionedURI baseURI) throws Exception;
	
	public void removeOntologyExpert(String userName, OntologyURI baseURI) throws Exception;
	
	public void addOntologyExpert(String userName, OntologyURI baseURI)  throws Exception;
	
	public List<String> getOntologyExperts(OntologyURI baseURI)  throws Exception;
	
	public void setOntologyOwner(String userName, OntologyURI baseURI) throws Exception;
	
	public String getOntologyOwner(OntologyURI baseURI) throws Exception;
	
	/**
	 * toAdd and toRemove hold change identifiers that, per the Communicator contract, must already
	 * exist in the database. Empty lists yield a version with no changes from its base.
	 */
	public void createNewVersion(VersionedURI baseURI, List<Integer> toAdd, List<Integer> toRemove, Boolean validated) throws Exception;
	//uzyc id change
	
	public void unlockOntology(OntologyURI baseURI) throws Exception;
	public void lockOntology(OntologyURI baseURI) throws Exception;
	
	public List<PropositionDescription> getRejectedPropositions(OntologyURI baseURI)  throws Exception;
	
	public void deleteProposition(Integer propositionID, VersionedURI ontologyURI ) throws Exception;
	
	/**
	 * Returns the ontology rendered as text in the requested format.
	 */
	public String exportOntology(VersionedURI baseURI, String format) throws OWLOntologyCreationException, OWLException, Exception;

	public List<OntologyURI>  search(String pattern) throws Exception;
	
	public OWLOntology getOntology(VersionedURI baseURI) throws OWLOntologyCreationException, Exception;
	
	public List<VersionedURI> getOntologyVersions(OntologyURI baseURI) throws Exception;
	
	public List<BaseURI> getBaseOntologyURIs()  throws Exception;
	
	/**
	 * The three createOntology overloads do different jobs. One builds an ontology from a
	 * description in a given format, one duplicates a versioned ontology under a new base URI, and
	 * one creates an empty ontology.
	 */
	public void createOntology(String description, String format, BaseURI baseURI)  throws Exception;

	public void createOntology(VersionedURI baseURI, BaseURI newOntologyBaseURI)  throws Exception;
	
	public void createOntology(BaseURI baseURI) throws Exception;
	
	public void logIn(String userName, String password) throws Exception;
	
	public void importOntology(DBOntology ontology) throws Exception;
	// TODO czy jest potrzebne dodanie tutaj ontologii akceptowanej przez ownera
	
	public List<User> getUsers() throws Exception;
	
	public List<BaseURI> getOntologiesByUser(String userName) throws Exception;
	
	public List<BaseURI> getOntologiesByExpert(String userName) throws Exception;
	
	public Boolean isLocked(OntologyURI baseURI) throws Exception;

	public void logOut() throws Exception;
}
