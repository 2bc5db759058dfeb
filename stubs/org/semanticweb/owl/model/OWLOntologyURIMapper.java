// Stand-in for OWL API 2's OWLOntologyURIMapper: a URI mapper that a manager keeps.
package org.semanticweb.owl.model;

/**
 * Declares no getPhysicalURI in this stub, unlike OWL API 2's mapper.
 */
public interface OWLOntologyURIMapper {
}
