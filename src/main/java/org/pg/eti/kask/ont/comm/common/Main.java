/*
 * Runs a manual client session against the servlet. It logs in, prints the available base ontology
 * URIs, and queries the versions and owner of one base URI. It then loads a local OWL file and
 * converts it, and finally fetches and prints the proposition changes of one user. All steps share
 * one PGOWLOntologyManager and run inside a single try, so the first failure stops the rest.
 */
package org.pg.eti.kask.ont.comm.common;

import java.net.URI;
import java.net.URL;
import java.util.List;

import org.pg.eti.kask.ont.common.BaseURI;
import org.pg.eti.kask.ont.common.OWLPropositionData;
import org.pg.eti.kask.ont.common.PropositionDescription;
import org.pg.eti.kask.ont.lib.PGOWLOntologyManager;
import org.pg.eti.kask.ont.lib.PGOWLOntologyManagerImpl;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.manchester.cs.owl.OWLDataFactoryImpl;

public class Main {
	
    public static void main(String[] args) {
    	
    	run();
    	
    }
    
    private static void run() {
    	try{
    		 URL url = new URL("http://server.example/ServCom/Servlet");
    		 OWLDataFactory dataFactory = new OWLDataFactoryImpl();
    	        // This plain OWL API manager is used only to read the file from disk; the
    	        // servlet-backed pom makes the remote calls.
    	        OWLOntologyManager om = OWLManager.createOWLOntologyManager();
    	        PGOWLOntologyManager pom = new PGOWLOntologyManagerImpl(dataFactory, url);
    	        
    	        // Logging in comes first, because the Communicator contract raises
    	        // IllegalStateException for operations that need a session.
    	        pom.logIn("demo_user", "PASSWORD_PLACEHOLDER");
    	        
    	        System.out.println("liczba ontologii: "+pom.getBaseOntologyURIs().size());
    	        List<BaseURI> listaOntologii = pom.getBaseOntologyURIs();
    	        for(BaseURI buri:listaOntologii){
    	        	System.out.println("buri="+buri.getBaseURI());
    	        }
    	        BaseURI baseuri = new BaseURI("pusta");
    	        System.out.println("versions:"+pom.getOntologyVersions(baseuri));
    	        System.out.println("ontology owner:"+pom.getOntologyOwner(baseuri));
    	        
    	        URI physicalURI = URI.create("file:///c:/personal/onto/Myont3.owl");
                OWLOntology ontologia = om.loadOntologyFromPhysicalURI(physicalURI);
                // The converted DBOntology returned here is discarded.
                pom.convertToDBOntology(ontologia);
                
                
                
                System.out.println("propositions="+pom.getPropositions("demo_user"));
                for(PropositionDescription pd:pom.getPropositions("demo_user")){
                	// Each listed proposition is fetched again by its ID, with no ontology URI
                	// given.
                	OWLPropositionData opd = pom.getProposition(pd.getPropositionID(), null);
                	System.out.println("size="+opd.getChanges().size());
                }
                System.out.println(pom.getProposition(new Integer(1), null).getChanges().size());
    	}
		catch(Exception ex){
		 ex.printStackTrace();
		}
    }
    
    
    

    
}
