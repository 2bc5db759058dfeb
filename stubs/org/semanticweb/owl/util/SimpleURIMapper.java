// Stand-in for OWL API 2's SimpleURIMapper: maps one ontology URI to one physical URI.
package org.semanticweb.owl.util;

import java.net.URI;

import org.semanticweb.owl.model.OWLOntologyURIMapper;

public class SimpleURIMapper implements OWLOntologyURIMapper {

    public SimpleURIMapper(URI ontologyURI, URI physicalURI) {
    }
}
