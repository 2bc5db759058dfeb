// Stand-in for OWL API 2's RDFXMLOntologyFormat: marks triples as read from RDF/XML.
package org.semanticweb.owl.io;

public class RDFXMLOntologyFormat {
}
