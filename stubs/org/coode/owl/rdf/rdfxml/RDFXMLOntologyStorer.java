// Stand-in for OWL API 2's RDFXMLOntologyStorer; OWL API 5 saves the ontologies.
package org.coode.owl.rdf.rdfxml;

import org.semanticweb.owl.model.OWLOntologyStorer;

/**
 * Stores nothing in this stub, unlike OWL API 2's storer.
 */
public class RDFXMLOntologyStorer implements OWLOntologyStorer {
}
