// Stand-in for OWL API 2's EmptyInMemOWLOntologyFactory; OWL API 5 creates and parses the ontologies.
package uk.ac.manchester.cs.owl;

import org.semanticweb.owl.model.OWLOntologyFactory;

public class EmptyInMemOWLOntologyFactory implements OWLOntologyFactory {
}
