// Stand-in for OWL API 2's OWLOntologyStorer: a storer that a manager keeps.
package org.semanticweb.owl.model;

/**
 * Declares no methods in this stub, unlike OWL API 2's storer.
 */
public interface OWLOntologyStorer {
}
