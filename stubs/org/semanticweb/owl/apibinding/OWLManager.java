// Stand-in for OWL API 2's OWLManager, handing the work on to OWL API 5.
package org.semanticweb.owl.apibinding;

import org.semanticweb.owl.model.OWLOntologyManager;

import uk.ac.manchester.cs.owl.OWLDataFactoryImpl;
import uk.ac.manchester.cs.owl.OWLOntologyManagerImpl;

public class OWLManager {

    /**
     * Adds no storers or URI mapper itself, unlike OWL API 2's OWLManager.
     */
    public static OWLOntologyManager createOWLOntologyManager() {
        return new OWLOntologyManagerImpl(new OWLDataFactoryImpl());
    }
}
