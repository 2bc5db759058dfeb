/*
 * Exercises the client library step by step. It logs in, prints ontology lists by user and by
 * expert, and logs out. It then asks for the versions, one proposition and the lock state of a
 * single base URI. Any exception ends the run in the catch block, skipping later steps.
 */
package org.pg.eti.kask.ont.comm.common;

import java.net.URI;
import java.net.URL;
import java.util.List;

import org.pg.eti.kask.ont.common.BaseURI;
import org.pg.eti.kask.ont.common.OWLPropositionData;
import org.pg.eti.kask.ont.lib.PGOWLOntologyManager;
import org.pg.eti.kask.ont.lib.PGOWLOntologyManagerImpl;
import org.semanticweb.owl.model.OWLDataFactory;

import uk.ac.manchester.cs.owl.OWLDataFactoryImpl;

public class Main2 {
	
    public static void main(String[] args) {
    	
    	run();
    	
    }
    
    private static void run() {
    	try{
    		 URL url = new URL("http://server.example/ServCom/Servlet");
    		 OWLDataFactory dataFactory = new OWLDataFactoryImpl();
    	        PGOWLOntologyManager pom = new PGOWLOntologyManagerImpl(dataFactory, url);
    	        
    	        pom.logIn("demo_user", "PASSWORD_PLACEHOLDER");
    	        System.out.println(pom.getBaseOntologyURIs());
    	        System.out.println(pom.getOntologiesByExpert("demo_user"));
    	        System.out.println(pom.getOntologiesByUser("demo_user"));
    	        List<BaseURI> lista = pom.getBaseOntologyURIs();
    	        for(BaseURI bu:lista){
    	        	System.out.println("buuuu:"+bu.getURIAsString());
    	        }
    	        
    	        // Built from a bare name. The same value is later turned into a java.net.URI,
    	        // which throws URISyntaxException if its string form is not a valid URI.
    	        BaseURI baseURI = new BaseURI("testPropozycji");

    	        // Everything below runs after the session has ended.
    	        pom.logOut();
    	        System.out.println(pom.getOntologyVersions(baseURI));
    	        
    	        
    	        // Asks for proposition 301 within the ontology named by baseURI.
    	        OWLPropositionData opd = pom.getProposition(new Integer(301), new URI(baseURI.getURIAsString()));
    	        
    	        System.out.println("czend\u017ce:"+opd.getChanges()+" opd.getPropositionID()="+opd.getPropositionID());
    	        
    	        // The lock is set and then read back through isLocked.
    	        pom.lockOntology(baseURI);
    	        System.out.println(pom.isLocked(baseURI));
    	        
    	        
    	        
    	        
    	}
		catch(Exception ex){
		 ex.printStackTrace();
		}
    }
}
