// Stand-in for OWL API 2's OWLXMLOntologyStorer; OWL API 5 saves the ontologies.
package org.coode.owlapi.owlxml.renderer;

import org.semanticweb.owl.model.OWLOntologyStorer;

/**
 * Stores nothing in this stub, unlike OWL API 2's storer.
 */
public class OWLXMLOntologyStorer implements OWLOntologyStorer {
}
