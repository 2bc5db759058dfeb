/*
 * Turns an OWLOntology into a list of RDFTriples by walking the RDFGraph built from it and
 * renaming each anonymous subject or object through a map shared by all calls. Named nodes and
 * every property pass through unchanged.
 */
package org.pg.eti.kask.ont.lib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.coode.owl.rdf.model.RDFGraph;
import org.coode.owl.rdf.model.RDFNode;
import org.coode.owl.rdf.model.RDFTriple;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;

/**
 * Lists every RDF triple of an ontology: its header, declarations and each axiom. Blank nodes are
 * renamed "1", "2", ... because PGTripleConsumer reads int names back as blank nodes.
 */
public class PGTripleRenderer {
    
    private OWLOntology ontology;
    
    /**
     * Maps each original blank node to its numbered replacement; the map lives as long as the
     * renderer, so a second render() goes on from the numbers already given.
     */
    private Map<RDFNode, RDFNode> blankNodes = new HashMap<RDFNode, RDFNode>();
    
    public PGTripleRenderer(OWLOntologyManager manager, OWLOntology ontology) {
        this.ontology = ontology;
    }
    
    public List<RDFTriple> render() {
        List<RDFTriple> triples = new Vector<RDFTriple>();
        for(RDFTriple triple : new RDFGraph(ontology).getAllTriples()){
            triples.add(new RDFTriple(rename(triple.getSubject()), triple.getProperty(), rename(triple.getObject())));
        }
        return triples;
    }
    
    private RDFNode rename(RDFNode node) {
        if(!node.isAnonymous()){
            return node;
        }
        RDFNode renamed = blankNodes.get(node);
        if(renamed == null){
            // Numbers follow first appearance: the first new blank node gets size 0 + 1 = "1", the
            // next "2", and a node met again keeps its earlier name.
            renamed = new RDFNode(Integer.toString(blankNodes.size() + 1), true);
            blankNodes.put(node, renamed);
        }
        return renamed;
    }
}
