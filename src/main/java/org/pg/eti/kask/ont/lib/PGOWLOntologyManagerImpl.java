/*
 * Implements the ontology manager on top of the OWL API manager, sending the shared-ontology
 * operations through one Communicator built from the server URL given to the constructor.
 * Ontologies travel to and from the server as DBOntology lists of string triples. Outgoing OWL
 * ontologies are turned into RDF triples by PGTripleRenderer, and incoming ones are rebuilt by
 * PGTripleConsumer. Propositions are stored as triple-level add and delete changes, computed by
 * diffing two DBOntology snapshots, and are read back as axiom-level changes. Most other methods
 * pass their arguments to the matching communicator call and return its result.
 */
package org.pg.eti.kask.ont.lib;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import org.coode.owl.functionalrenderer.OWLFunctionalSyntaxOntologyStorer;
import org.coode.owl.rdf.model.RDFTriple;
import org.coode.owl.rdf.rdfxml.RDFXMLOntologyStorer;
import org.coode.owl.rdf.rdfxml.RDFXMLRenderer;
import org.coode.owlapi.owlxml.renderer.OWLXMLOntologyStorer;
import org.coode.owlapi.owlxml.renderer.OWLXMLRenderer;
import org.pg.eti.kask.ont.comm.lib.ServletCommunicator;
import org.pg.eti.kask.ont.comm.lib.interf.Communicator;
import org.pg.eti.kask.ont.common.AddTriple;
import org.pg.eti.kask.ont.common.BaseURI;
import org.pg.eti.kask.ont.common.DBChange;
import org.pg.eti.kask.ont.common.DBOntology;
import org.pg.eti.kask.ont.common.DBProposition;
import org.pg.eti.kask.ont.common.DeleteTriple;
import org.pg.eti.kask.ont.common.OWLPropositionData;
import org.pg.eti.kask.ont.common.OntologyURI;
import org.pg.eti.kask.ont.common.PropositionData;
import org.pg.eti.kask.ont.common.PropositionDescription;
import org.pg.eti.kask.ont.common.Triple;
import org.pg.eti.kask.ont.common.User;
import org.pg.eti.kask.ont.common.VersionedURI;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.io.OWLRenderer;
import org.semanticweb.owl.io.StringInputSource;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.util.NonMappingOntologyURIMapper;

import uk.ac.manchester.cs.owl.EmptyInMemOWLOntologyFactory;
import uk.ac.manchester.cs.owl.OWLOntologyManagerImpl;
import uk.ac.manchester.cs.owl.ParsableOWLOntologyFactory;
import uk.ac.manchester.cs.owl.mansyntaxrenderer.ManchesterOWLSyntaxOntologyStorer;

public class PGOWLOntologyManagerImpl extends OWLOntologyManagerImpl implements PGOWLOntologyManager {
    
    /**
     * Created once in the constructor as a ServletCommunicator and never reassigned; the methods
     * that cast it back to ServletCommunicator rely on that.
     */
    private Communicator communicator;
    
    public PGOWLOntologyManagerImpl(OWLDataFactory dataFactory, URL url) {
        super(dataFactory);
        
        communicator = new ServletCommunicator(url);
        
        //get parent class' methods
        addOntologyStorer(new RDFXMLOntologyStorer());
        // Together with the RDF/XML storer above, these storers let saveOntology write RDF/XML,
        // OWL/XML, functional syntax and Manchester syntax; without them this manager could not
        // save in those formats.
        addOntologyStorer(new OWLXMLOntologyStorer());
        addOntologyStorer(new OWLFunctionalSyntaxOntologyStorer());
        addOntologyStorer(new ManchesterOWLSyntaxOntologyStorer());
        
        // The identity URI mapper makes each load read an ontology from its own URI. The empty
        // in-memory factory serves createOntology, and the parsable factory serves loading from a
        // document.
        addURIMapper(new NonMappingOntologyURIMapper());
        addOntologyFactory(new EmptyInMemOWLOntologyFactory());
        addOntologyFactory(new ParsableOWLOntologyFactory());
    }
    
    /**
     * Renders the ontology to RDF triples with PGTripleRenderer and copies each triple's subject,
     * property and object, as their toString forms, into a new DBOntology. No versioned URI is set
     * here, so callers such as createOntology set one afterwards.
     */
    public DBOntology convertToDBOntology(OWLOntology ontology) throws Exception {
        //get renderer
        PGTripleRenderer renderer = new PGTripleRenderer(this,ontology);
        
        //get rdf triples
        Vector<RDFTriple> rdfTriples = new Vector<RDFTriple>(renderer.render());
                
        //build vector of Triples
        DBOntology dBOntology = new DBOntology();
        Vector<Triple> triples = new Vector<Triple>();
        // Triples keep the order in which the renderer produced them.
        for(RDFTriple rdfTriple : rdfTriples){
            Triple triple = new Triple();
            triple.setSubject(rdfTriple.getSubject().toString());
            triple.setPredicate(rdfTriple.getProperty().toString());
            triple.setObject(rdfTriple.getObject().toString());
            triples.add(triple);
        }
        dBOntology.setOntology(triples);
        
        return dBOntology;
    }
    
    /**
     * Computes the triple-level difference between two snapshots and sends it with the
     * proposition. Matching uses Vector.remove, which drops only the first equal element, so
     * duplicates are counted as a multiset. For example, old [A, B, B] against new [B, C] deletes
     * A and one B, matches the other B, and then adds C. All deletions come before all additions,
     * and the list replaces the proposition's changes before the send.
     */
    @Override
    public void newProposition(DBOntology oldOnt, DBOntology newOnt, DBProposition proposition, VersionedURI uri) throws Exception {
        // Both lists are copied so the remove calls below do not modify the caller's ontologies.
        Vector<Triple> oldVec = new Vector<Triple>(oldOnt.getOntology());
        Vector<Triple> newVec = new Vector<Triple>(newOnt.getOntology());
        Vector<DBChange> changes = new Vector<DBChange>();
        
        for(Triple oldTriple : oldVec){
            if(!newVec.remove(oldTriple)){
                changes.add(new DeleteTriple(oldTriple));
                System.out.println("del");
            }
        }
        
        // After matching, newVec holds only the triples that had no equal partner left in the old
        // snapshot.
        for(Triple newTriple : newVec){
            changes.add(new AddTriple(newTriple));
            System.out.println("add");
        }
        
        proposition.setChanges(changes);
        System.out.println("DBChanges: " + changes.size());
        
        communicator.newPropositionComm(proposition, uri);
    }

    @Override
    public List<PropositionDescription> getPropositions(String username) throws Exception {
        return communicator.getPropositionsComm(username);
    }
    
    @Override
    public List<PropositionDescription> getPropositions(VersionedURI ont, String username) throws Exception {
        return communicator.getPropositionsComm(ont, username);
    }
    
    @Override
    public List<PropositionDescription> getPropositions(VersionedURI ontologyURI) throws Exception {
        return communicator.getPropositionsComm(ontologyURI);
    }
    
    /**
     * Fetches a stored proposition and turns its triple changes into axiom changes. Add and delete
     * triples are split into two separate DBOntology objects, each side is rebuilt as its own OWL
     * ontology, and every axiom from them becomes an AddOWLAxiom or a DeleteOWLAxiom. Changes of
     * any other DBChange type are dropped. Because each side is parsed on its own, a triple can
     * form an axiom only with other triples on the same side.
     */
    @Override
    public OWLPropositionData getProposition(Integer propositionID, URI ontologyURI) throws Exception {
        
        PropositionData propositionData = communicator.getPropositionComm(propositionID);
        
        DBOntology add = new DBOntology();
        DBOntology remove = new DBOntology();
        Vector<Triple> addOnt = new Vector<Triple>();
        Vector<Triple> removeOnt = new Vector<Triple>();
        
        System.out.println("dostalem "+propositionData.getChanges().size());
        for(DBChange change : propositionData.getChanges()){
            if(change instanceof AddTriple){
                addOnt.add(change.getTriple());
            } else if (change instanceof DeleteTriple){
                removeOnt.add(change.getTriple());
            }
        }
        
        add.setOntology(addOnt);
        remove.setOntology(removeOnt);

        //convert DBOntology to OWLOntology
        PGTripleConsumer ptc = new PGTripleConsumer();
        // ontologyURI names the rebuilt ontologies when PGTripleConsumer cannot read a versioned
        // URI from the DBOntology.
        OWLOntology addO = ptc.convertToOWLOntology(add, ontologyURI);
        OWLOntology removeO = ptc.convertToOWLOntology(remove, ontologyURI);
        
        System.out.println("a="+addO.getAxioms()+" "+removeO.getAxioms());

        //build Change vector
        Vector<Change> owlChanges = new Vector<Change>();
        
        // In the returned change list, additions are placed before deletions.
        for(OWLAxiom axiom : addO.getAxioms()){
            AddOWLAxiom owlAxiom = new AddOWLAxiom(axiom);
            owlChanges.add(owlAxiom);
            System.out.println("addAxiom");
        }
 
        for(OWLAxiom axiom : removeO.getAxioms()){
            DeleteOWLAxiom owlAxiom = new DeleteOWLAxiom(axiom);
            owlChanges.add(owlAxiom);
            System.out.println("removeAxiom");
        }
        
        OWLPropositionData returnedValue = new OWLPropositionData(); 
        returnedValue.setPropositionID(propositionData.getPropositionID());
        returnedValue.setChanges(owlChanges);
        
        return returnedValue;
    }
    
    @Override
    public void validateOntology(VersionedURI uri) throws Exception {
        communicator.validateOntologyComm(uri);
    }
    
    @Override
    public void removeOntologyExpert(String userName, OntologyURI uri) throws Exception {
        communicator.removeOntologyExpertComm(userName, uri);
    }
    
    @Override
    public void addOntologyExpert(String userName, OntologyURI uri) throws Exception {
        communicator.addOntologyExpertComm(userName, uri);
    }
    
    @Override
    public List<String> getOntologyExperts(OntologyURI uri) throws Exception {
        return communicator.getOntologyExpertsComm(uri);
    }
    
    @Override
    public void setOntologyOwner(String userName, OntologyURI uri) throws Exception {
        communicator.setOntologyOwnerComm(userName, uri);
    }
    
    @Override
    public String getOntologyOwner(OntologyURI uri) throws Exception {
        return communicator.getOntologyOwnerComm(uri);
    }
    
    @Override
    public void createNewVersion(VersionedURI versionedURI, List<Integer> accepted, List<Integer> rejected, Boolean validated)
            throws Exception {
        communicator.createNewVersionComm(versionedURI, accepted, rejected, validated);
    }

    /**
     * Takes full DBProposition objects instead of IDs. The cast holds because the constructor
     * always assigns a ServletCommunicator.
     */
    public void createNewVersionOldTest(OntologyURI ontologyURI, List<DBProposition> accepted,
            List<DBProposition> rejected, Boolean validated) throws Exception {
        ((ServletCommunicator)communicator).createNewVersionOldTestComm(ontologyURI, accepted, rejected, validated);
    }
    
    @Override
    public void unlockOntology(OntologyURI uri) throws Exception {
        communicator.unlockOntologyComm(uri);
    }
    
    @Override
    public void lockOntology(OntologyURI uri) throws Exception {
        communicator.lockOntologyComm(uri);
    }
    
    @Override
    public List<PropositionDescription> getRejectedPropositions(OntologyURI uri) throws Exception {
        return communicator.getRejectedPropositionsComm(uri);
    }
    
    @Override
    public void deleteProposition(Integer propositionId, VersionedURI uri) throws Exception {        
        communicator.deletePropositionComm(propositionId, uri);
    }
    
    /**
     * Loads the given version from the server and renders it in memory. Format names are matched
     * exactly and case-sensitively: "RDF" gives RDF/XML, "OWL" gives OWL/XML, and anything else,
     * including "rdf", throws UnsupportedOperationException. A null format throws
     * NullPointerException.
     */
    @Override
    public String exportOntology(VersionedURI uri, String format) throws OWLOntologyCreationException, OWLException, Exception {
        OWLOntology ont = getOntology(uri);
        
        String returnedValue = "";
        
        if(format.equals("RDF")){
            Writer writer = new StringWriter();
            RDFXMLRenderer renderer =
                    new RDFXMLRenderer(this, ont, writer);
            renderer.render();
            returnedValue = writer.toString();
        } else if(format.equals("OWL")) {
            OutputStream stream = new ByteArrayOutputStream();
            OWLRenderer renderer =
                    new OWLXMLRenderer(this);
            renderer.render(ont, stream);
            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            returnedValue = stream.toString();
        } else {
            throw new UnsupportedOperationException("Language not supported yet.");
        }
            
        return returnedValue;
    }
    
    @Override
    public List<OntologyURI> search(String pattern) throws Exception {
        return communicator.searchComm(pattern);
    }
    
    /**
     * Fetches the triple form of the version and rebuilds it with a fresh PGTripleConsumer. Null
     * is passed as the fallback, so the ontology's URI has to come from the DBOntology's own
     * versioned URI.
     */
    @Override
    public OWLOntology getOntology(VersionedURI uri) throws Exception {
        DBOntology dBOntology = communicator.getOntologyComm(uri);
        
        PGTripleConsumer ptc = new PGTripleConsumer();
        
        OWLOntology ontology = ptc.convertToOWLOntology(dBOntology, null);
        
        return ontology;
    }
    
    @Override
    public List<VersionedURI> getOntologyVersions(OntologyURI uri) throws Exception {
        return communicator.getOntologyVersionsComm(uri);
    }
    
    @Override
    public List<BaseURI> getBaseOntologyURIs() throws Exception {
        return communicator.getBaseOntologyURIsComm();
    }
    
    /**
     * Parses the text with a separate, freshly created OWL manager, so the parsed ontology is
     * never registered in this one. It then converts the ontology to triples with this manager and
     * imports it as version 1 of the given base URI.
     */
    @Override
    public void createOntology(String description, String format, BaseURI baseURI) throws Exception {
        // The parsers tell the format from the text itself.
        DBOntology dBOntology = convertToDBOntology(OWLManager.createOWLOntologyManager().loadOntology(new StringInputSource(description)));
        dBOntology.setVersionedURI(new VersionedURI(baseURI, 1));
        importOntology(dBOntology);
    }
    
    /**
     * Asks the server to create the new base URI from a copy of an existing version.
     */
    @Override
    public void createOntology(VersionedURI uri, BaseURI buri) throws Exception {
        communicator.createOntologyDuplicateComm(uri, buri);
    }

    @Override
    public void createOntology(BaseURI buri) throws Exception {
        communicator.createEmptyOntologyComm(buri);
    }
    
    @Override
    public void logIn(String login, String password) throws Exception {
        communicator.logInComm(login, password);
    }

    /**
     * Sends a complete triple ontology, including its versioned URI, to the server. This relies on
     * the communicator being the ServletCommunicator set in the constructor.
     */
    public void importOntology(DBOntology dbontology) throws Exception {
        ((ServletCommunicator)communicator).importOntologyComm(dbontology);
    }
    
    @Override
    public List<User> getUsers() throws Exception {
        return communicator.getUsersComm();
    }
    
    @Override
    public List<BaseURI> getOntologiesByUser(String userName) throws Exception {
        return communicator.getOntologiesByUserComm(userName);
    }
    
    @Override
    public List<BaseURI> getOntologiesByExpert(String userName) throws Exception {
        return communicator.getOntologiesByExpertComm(userName);
    }
    
    @Override
    public Boolean isLocked(OntologyURI uri) throws Exception {
        return communicator.isLockedComm(uri);
    }

    @Override
    public void logOut() throws Exception {
        communicator.logOutComm();
    }
    
}
