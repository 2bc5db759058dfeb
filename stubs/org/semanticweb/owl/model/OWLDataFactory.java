// Stand-in for OWL API 2's OWLDataFactory; this project only hands it to a manager.
package org.semanticweb.owl.model;

/**
 * Declares no factory methods in this stub, unlike OWL API 2's.
 */
public interface OWLDataFactory {
}
