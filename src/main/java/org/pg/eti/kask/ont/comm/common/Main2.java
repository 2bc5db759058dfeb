package org.pg.eti.kask.ont.comm.common;

import java.net.URI;
import java.net.URL;
import java.util.List;

import org.pg.eti.kask.ont.common.BaseURI;
import org.pg.eti.kask.ont.common.OWLPropositionData;
import org.pg.eti.kask.ont.lib.PGOWLOntologyManager;
import org.pg.eti.kask.ont.lib.PGOWLOntologyManagerImpl;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.OWLDataFactory;

import uk.ac.manchester.cs.owl.OWLDataFactoryImpl;

public class Main2 {
	
    public static void main(String[] args) {
    	
    	x();
    	
    }
    
    /**
     * Second manual run; the order matters since calls after logOut go out without a session.
     */
    private static void x() {
    	try{
    		 URL url = new URL("http://server.example/ServCom/Servlet");
    		 OWLDataFactory dataFactory = new OWLDataFactoryImpl();
    	        // Result is discarded; only the call itself runs.
    	        OWLManager.createOWLOntologyManager();
    	        PGOWLOntologyManager pom = new PGOWLOntologyManagerImpl(dataFactory, url);
    	        
    	        pom.logIn("demo_user", "PASSWORD_PLACEHOLDER");
    	        System.out.println(pom.getBaseOntologyURIs());
    	        System.out.println(pom.getOntologiesByExpert("demo_user"));
    	        System.out.println(pom.getOntologiesByUser("demo_user"));
    	        List<BaseURI> lista = pom.getBaseOntologyURIs();
    	        for(BaseURI bu:lista){
    	        	System.out.println("buuuu:"+bu.getURIAsString());
    	        }
    	        
    	        BaseURI aaa = new BaseURI("testPropozycji");

    	        // Everything below runs logged out, so session-only calls are expected to throw
    	        // and end in the catch.
    	        pom.logOut();
    	        System.out.println(pom.getOntologyVersions(aaa));;
    	        
    	        
    	        // Asks for proposition 301 within the ontology named by aaa.
    	        OWLPropositionData opd = pom.getProposition(new Integer(301), new URI(aaa.getURIAsString()));
    	        
    	        System.out.println("czend\u017ce:"+opd.getChanges()+" opd.getPropositionID()="+opd.getPropositionID());
    	        
    	        pom.lockOntology(aaa);
    	        System.out.println(pom.isLocked(aaa));
    	        
    	        
    	        
    	        
    	}
		catch(Exception ex){
		 ex.printStackTrace();
		}
    }
}
