// Stand-in for OWL API 2's OWLOntologyFactory: a ontology factory that a manager keeps.
package org.semanticweb.owl.model;

/**
 * Declares no methods in this stub, unlike OWL API 2's.
 */
public interface OWLOntologyFactory {
}
