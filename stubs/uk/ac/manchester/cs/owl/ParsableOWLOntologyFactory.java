// Stand-in for OWL API 2's ParsableOWLOntologyFactory; OWL API 5 creates and parses the ontologies.
package uk.ac.manchester.cs.owl;

import org.semanticweb.owl.model.OWLOntologyFactory;

public class ParsableOWLOntologyFactory implements OWLOntologyFactory {
}
