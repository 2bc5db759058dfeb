// Stand-in for OWL API 2's OWLDataFactoryImpl; OWL API 5 makes its own objects.
package uk.ac.manchester.cs.owl;

import org.semanticweb.owl.model.OWLDataFactory;

public class OWLDataFactoryImpl implements OWLDataFactory {
}
