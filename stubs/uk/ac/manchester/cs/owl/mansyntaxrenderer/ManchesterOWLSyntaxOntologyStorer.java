// Stand-in for OWL API 2's ManchesterOWLSyntaxOntologyStorer; OWL API 5 saves the ontologies.
package uk.ac.manchester.cs.owl.mansyntaxrenderer;

import org.semanticweb.owl.model.OWLOntologyStorer;

public class ManchesterOWLSyntaxOntologyStorer implements OWLOntologyStorer {
}
