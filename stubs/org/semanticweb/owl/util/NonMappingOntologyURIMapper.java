// Stand-in for OWL API 2's NonMappingOntologyURIMapper: an ontology URI is its own physical URI.
package org.semanticweb.owl.util;

import org.semanticweb.owl.model.OWLOntologyURIMapper;

/**
 * Maps nothing here; OWL API 2's gives back the ontology URI.
 */
public class NonMappingOntologyURIMapper implements OWLOntologyURIMapper {
}
