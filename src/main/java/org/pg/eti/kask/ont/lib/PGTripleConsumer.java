/*
 * Rebuilds an OWL ontology from the string triples of a DBOntology by feeding them one by one to
 * the OWL API RDF consumer inside a freshly created manager. The ontology is named after the
 * DBOntology's base URI, or after the caller's fallback URI when that cannot be read. Triples that
 * throw are reported and skipped, and endModel finishes the build after the last triple.
 */
package org.pg.eti.kask.ont.lib;

import java.net.URI;

import org.coode.owl.rdfxml.parser.AnonymousNodeChecker;
import org.coode.owl.rdfxml.parser.OWLRDFConsumer;
import org.pg.eti.kask.ont.common.DBOntology;
import org.pg.eti.kask.ont.common.Triple;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.io.RDFXMLOntologyFormat;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

public class PGTripleConsumer{

    public PGTripleConsumer(){
    }

    /**
     * Returns the ontology even when some triples were skipped; the printed i is the number of
     * triples that threw.
     */
    public OWLOntology convertToOWLOntology(DBOntology dBOntology, URI ontologyURI) {

        OWLOntology retVal = null;
        
        OWLOntologyManager ontM = OWLManager.createOWLOntologyManager();
        // Any exception while reading or creating the versioned name, such as a missing versioned
        // URI, switches to the fallback ontologyURI.
        try {
            URI version = URI.create(dBOntology.getVersionedURI().getBaseURI().getURIAsString());
            retVal = ontM.createOntology(version);
        } catch (Exception ex) {
            try {
                retVal = ontM.createOntology(ontologyURI);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        RDFXMLOntologyFormat rdfFormat = new RDFXMLOntologyFormat();

        // numeric node names are treated as anonymous (blank) nodes
        OWLRDFConsumer rdfConsumer = new OWLRDFConsumer(ontM,retVal, new AnonymousNodeChecker(){

            @Override
            public boolean isAnonymousNode(URI uri) {
                try{
                    Integer.parseInt(uri.toString());
                    return true;
                } catch(NumberFormatException e){
                    return false;
                }
            }

            @Override
            public boolean isAnonymousNode(String string) {
                // The same rule applies to names given as plain strings.
                try{
                    Integer.parseInt(string);
                    return true;
                } catch(NumberFormatException e){
                    return false;
                }
            }

        });

        // The format is set before any triple is handled, so the consumer records the ontology as
        // RDF/XML.
        rdfConsumer.setOntologyFormat(rdfFormat);
        int i=0;
        for(Triple triple : dBOntology.getOntology()){
            try{
            // URI.create throws on strings that are not valid URIs; the catch counts that triple
            // in i and moves on to the next one.
            rdfConsumer.handle(URI.create(triple.getSubject()), URI.create(triple.getPredicate()), URI.create(triple.getObject()) );
            } catch(Exception ex){
                ex.printStackTrace();
                i++;
            }
        }
        // Called once, after all triples have been handled, to complete the model.
        rdfConsumer.endModel();
        System.out.println("i="+i);

        return retVal;
    }
}
