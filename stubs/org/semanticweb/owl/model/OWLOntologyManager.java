// Stand-in for OWL API 2's OWLOntologyManager: the members this project calls.
package org.semanticweb.owl.model;

import java.net.URI;

import org.semanticweb.owl.io.StringInputSource;

public interface OWLOntologyManager {

    OWLOntology createOntology(URI ontologyURI) throws OWLOntologyCreationException;

    OWLOntology loadOntologyFromPhysicalURI(URI physicalURI) throws OWLOntologyCreationException;

    OWLOntology loadOntology(StringInputSource inputSource) throws OWLOntologyCreationException;
}
