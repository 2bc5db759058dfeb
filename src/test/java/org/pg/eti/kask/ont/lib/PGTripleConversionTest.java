/*
 * Checks the conversion between OWL ontologies and the server's flat Triple lists: a small RDF/XML
 * ontology is loaded from a temporary file, turned into a DBOntology by the manager and rebuilt by
 * PGTripleConsumer. ONTOLOGY and triple() are public so the server tests reuse the same text and
 * build triples the same way.
 */
package org.pg.eti.kask.ont.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.pg.eti.kask.ont.common.DBOntology;
import org.pg.eti.kask.ont.common.Triple;
import org.semanticweb.owl.model.OWLOntology;

import uk.ac.manchester.cs.owl.OWLDataFactoryImpl;

public class PGTripleConversionTest {

    /**
     * Has one anonymous node, the someValuesFrom restriction under Lion; every other subject and
     * object is an http URI.
     */
    public static final String ONTOLOGY = "<?xml version=\"1.0\"?>\n"
            + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"\n"
            + "    xmlns:rdfs=\"http://www.w3.org/2000/01/rdf-schema#\" xmlns:owl=\"http://www.w3.org/2002/07/owl#\"\n"
            + "    xml:base=\"http://example.org/zoo\">\n"
            + "  <owl:Ontology rdf:about=\"http://example.org/zoo\"/>\n"
            + "  <owl:Class rdf:about=\"#Animal\"/>\n"
            + "  <owl:Class rdf:about=\"#Food\"/>\n"
            + "  <owl:ObjectProperty rdf:about=\"#eats\"/>\n"
            + "  <owl:Class rdf:about=\"#Lion\">\n"
            + "    <rdfs:subClassOf rdf:resource=\"#Animal\"/>\n"
            + "    <rdfs:subClassOf><owl:Restriction>\n"
            + "      <owl:onProperty rdf:resource=\"#eats\"/><owl:someValuesFrom rdf:resource=\"#Food\"/>\n"
            + "    </owl:Restriction></rdfs:subClassOf>\n"
            + "  </owl:Class>\n"
            + "  <owl:NamedIndividual rdf:about=\"#leo\"><rdf:type rdf:resource=\"#Lion\"/></owl:NamedIndividual>\n"
            + "</rdf:RDF>\n";

    @TempDir
    Path dir;

    static PGOWLOntologyManagerImpl manager() throws Exception {
        // These tests start no server at this address; they only load and convert.
        return new PGOWLOntologyManagerImpl(new OWLDataFactoryImpl(), new URL("http://localhost:1/ServCom/Servlet"));
    }

    static OWLOntology load(Path dir) throws Exception {
        File file = dir.resolve("zoo.owl").toFile();
        // Writes the text afresh on each call, so loading again in the same directory gives an
        // equal ontology.
        Files.writeString(file.toPath(), ONTOLOGY);
        return manager().loadOntologyFromPhysicalURI(file.toURI());
    }

    public static Triple triple(String subject, String predicate, String object) {
        Triple triple = new Triple();
        triple.setSubject(subject);
        triple.setPredicate(predicate);
        triple.setObject(object);
        return triple;
    }

    @Test
    void ontologyLoadedFromFileSurvivesTheTripleRoundTrip() throws Exception {
        OWLOntology loaded = load(dir);

        DBOntology dbOntology = manager().convertToDBOntology(loaded);
        OWLOntology rebuilt = new PGTripleConsumer().convertToOWLOntology(dbOntology, null);

        assertEquals(8, loaded.getAxioms().size());
        assertEquals(loaded.getAxioms(), rebuilt.getAxioms());
        // the restriction is the only blank node, so it is named "1" wherever it stands
        Vector<String> blankNodes = new Vector<String>();
        for (Triple t : dbOntology.getOntology()) {
            for (String node : new String[] {t.getSubject(), t.getObject()}) {
                if (!node.startsWith("http://")) {
                    blankNodes.add(node);
                }
            }
        }
        assertEquals(4, blankNodes.size());
        assertTrue(blankNodes.stream().allMatch("1"::equals));
    }

    @Test
    void unreadableTripleIsSkippedAndTheOthersAreConsumed() throws Exception {
        DBOntology dbOntology = manager().convertToDBOntology(load(dir));
        // Copies the list so the converted ontology stays as it was.
        Vector<Triple> triples = new Vector<Triple>(dbOntology.getOntology());
        // Placed first so it is read before every good triple; the rebuilt axioms must still equal
        // a fresh load, showing the consumer drops this triple and goes on.
        triples.add(0, triple("not a uri", "http://www.w3.org/1999/02/22-rdf-syntax-ns#type",
                "http://www.w3.org/2002/07/owl#Class"));
        DBOntology broken = new DBOntology();
        broken.setOntology(triples);

        OWLOntology rebuilt = new PGTripleConsumer().convertToOWLOntology(broken, null);

        assertEquals(load(dir).getAxioms(), rebuilt.getAxioms());
    }
}
