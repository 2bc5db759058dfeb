// Stand-in for OWL API 2's OWLOntologyManagerImpl, handing the work on to an OWL API 5 manager.
package uk.ac.manchester.cs.owl;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.semanticweb.owl.io.StringInputSource;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyCreationException;
import org.semanticweb.owl.model.OWLOntologyFactory;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLOntologyStorer;
import org.semanticweb.owl.model.OWLOntologyURIMapper;
import org.semanticweb.owlapi.io.StringDocumentSource;
import org.semanticweb.owlapi.model.IRI;

public class OWLOntologyManagerImpl implements OWLOntologyManager {

    private final org.semanticweb.owlapi.model.OWLOntologyManager manager =
            org.semanticweb.owlapi.apibinding.OWLManager.createOWLOntologyManager();

    private final List<OWLOntologyStorer> storers = new ArrayList<OWLOntologyStorer>();

    private final List<OWLOntologyURIMapper> mappers = new ArrayList<OWLOntologyURIMapper>();

    private final List<OWLOntologyFactory> factories = new ArrayList<OWLOntologyFactory>();

    /**
     * The data factory argument is ignored in this stub, unlike OWL API 2, whose manager returns
     * it as its data factory.
     */
    public OWLOntologyManagerImpl(OWLDataFactory dataFactory) {
    }

    /**
     * These lists only collect storers, mappers and factories and are never read here, unlike OWL
     * API 2, which uses them to save, locate and load ontologies.
     */
    public void addOntologyStorer(OWLOntologyStorer storer) {
        storers.add(storer);
    }

    public void addURIMapper(OWLOntologyURIMapper mapper) {
        mappers.add(mapper);
    }

    public void addOntologyFactory(OWLOntologyFactory factory) {
        factories.add(factory);
    }

    /**
     * A null URI gives an ontology without one.
     */
    public OWLOntology createOntology(URI ontologyURI) throws OWLOntologyCreationException {
        try {
            if (ontologyURI == null) {
                return new OWLOntology(manager.createOntology());
            }
            return new OWLOntology(manager.createOntology(IRI.create(ontologyURI)));
        } catch (org.semanticweb.owlapi.model.OWLOntologyCreationException e) {
            throw new OWLOntologyCreationException(e);
        }
    }

    public OWLOntology loadOntologyFromPhysicalURI(URI physicalURI) throws OWLOntologyCreationException {
        try {
            return new OWLOntology(manager.loadOntologyFromOntologyDocument(IRI.create(physicalURI)));
        } catch (org.semanticweb.owlapi.model.OWLOntologyCreationException e) {
            throw new OWLOntologyCreationException(e);
        }
    }

    public OWLOntology loadOntology(StringInputSource inputSource) throws OWLOntologyCreationException {
        try {
            return new OWLOntology(manager.loadOntologyFromOntologyDocument(new StringDocumentSource(inputSource.getText())));
        } catch (org.semanticweb.owlapi.model.OWLOntologyCreationException e) {
            throw new OWLOntologyCreationException(e);
        }
    }
}
