/*
 * Drives PGOWLOntologyManagerImpl against the test server that ServerTestBase starts once for the
 * class, so ontologies made by one test persist into the next; each test therefore works under its
 * own base URI. Managers from demo() and expert() act as demo_user and expert_user, manager() as a
 * client with no login, and refusal() yields the text a refused call fails with. Two tests instead
 * start a bare HttpServer that returns one fixed reply, to see what the client sends and what it
 * will read.
 */
package org.pg.eti.kask.ont.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.pg.eti.kask.ont.lib.PGTripleConversionTest.triple;

import java.io.File;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.pg.eti.kask.ont.comm.common.CommunicationCodes.codes;
import org.pg.eti.kask.ont.common.AddTriple;
import org.pg.eti.kask.ont.common.BaseURI;
import org.pg.eti.kask.ont.common.DBChange;
import org.pg.eti.kask.ont.common.DBOntology;
import org.pg.eti.kask.ont.common.DBProposition;
import org.pg.eti.kask.ont.common.OWLPropositionData;
import org.pg.eti.kask.ont.common.PropositionDescription;
import org.pg.eti.kask.ont.common.Triple;
import org.pg.eti.kask.ont.common.User;
import org.pg.eti.kask.ont.common.VersionedURI;
import org.semanticweb.owl.model.OWLOntology;

import com.sun.net.httpserver.HttpServer;

class ServerJobsTest extends ServerTestBase {

    static final String ZOO = "http://example.org/zoo#";

    /**
     * Static, so one temporary directory serves every test; load() rewrites zoo.owl in it each
     * time.
     */
    @TempDir
    static Path dir;

    @BeforeAll
    static void startServer() throws Exception {
        start();
    }

    static VersionedURI version(String base, int version) {
        return new VersionedURI(new BaseURI(base), version);
    }

    static Triple subClass(String subClass, String superClass) {
        return triple(ZOO + subClass, "http://www.w3.org/2000/01/rdf-schema#subClassOf", ZOO + superClass);
    }

    static String subClassAxiom(String subClass, String superClass) {
        return "SubClassOf(<" + ZOO + subClass + "> <" + ZOO + superClass + ">)";
    }

    /** Imports an ontology owned by demo_user holding the triples, as version 1. */
    static DBOntology importAs(String base, Triple... triples) throws Exception {
        DBOntology dbOntology = dbOntology(triples);
        dbOntology.setVersionedURI(version(base, 1));
        demo().importOntology(dbOntology);
        // Returned so a test can pass it as the old side of a proposition's diff.
        return dbOntology;
    }

    static Set<String> axioms(OWLOntology ontology) {
        // Compared as strings, so ontologies fetched through different managers compare by text
        // alone.
        Set<String> axioms = new HashSet<String>();
        ontology.getAxioms().forEach(axiom -> axioms.add(axiom.toString()));
        return axioms;
    }

    static List<Integer> ids(List<PropositionDescription> descriptions) {
        // Keeps the server's order; tests read the first id as the earliest proposition.
        List<Integer> ids = new Vector<Integer>();
        descriptions.forEach(description -> ids.add(description.getPropositionID()));
        return ids;
    }

    static DBProposition adding(Triple triple) {
        // Wraps one AddTriple, the form createNewVersionOldTest takes in place of proposition ids.
        DBProposition proposition = new DBProposition();
        proposition.setChanges(new Vector<DBChange>(Arrays.asList(new AddTriple(triple))));
        return proposition;
    }

    @Test
    void sessionLastsFromLogInToLogOut() throws Exception {
        PGOWLOntologyManagerImpl manager = demo();
        manager.createOntology(new BaseURI("session"));
        assertTrue(manager.getBaseOntologyURIs().contains(new BaseURI("session")));
        // After logging out, the same manager is refused as if it had never logged in.
        manager.logOut();
        assertEquals("userNotLoggedIn", refusal(manager::getBaseOntologyURIs));
    }

    /** A server that answers every call with the reply and a session cookie without attributes, noting the cookies sent. */
    static HttpServer bareServer(Object reply, List<String> cookies) throws Exception {
        HttpServer bare = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        bare.createContext("/ServCom/Servlet", exchange -> {
            // Null on the first request, when the client holds no cookie yet.
            cookies.add(exchange.getRequestHeaders().getFirst("Cookie"));
            // No Path, Domain or expiry attributes, to check the client still stores and returns
            // such a cookie.
            exchange.getResponseHeaders().add("Set-Cookie", "SID=1");
            // Length 0 makes the body chunked, ended when the stream below is closed.
            exchange.sendResponseHeaders(200, 0);
            try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
                // A reply is the status code followed by one object, written in the order the
                // client reads them.
                out.writeObject(codes.servletOK);
                out.writeObject(reply);
            }
        });
        bare.start();
        return bare;
    }

    @Test
    void sessionCookieWithoutAttributesIsSentBack() throws Exception {
        List<String> cookies = new Vector<String>();
        HttpServer bare = bareServer(null, cookies);
        PGOWLOntologyManagerImpl manager = manager(bare.getAddress().getPort());
        // Two requests: the first sends no cookie, the second returns the SID=1 that the first
        // reply set.
        manager.logIn("demo_user", "PASSWORD_PLACEHOLDER");
        manager.logOut();
        bare.stop(0);
        assertEquals(Arrays.asList(null, "SID=1"), cookies);
    }

    @Test
    void replyHoldingAClassOutsideTheModelIsNotRead() throws Exception {
        // A java.io.File is outside the reply model, so reading it must fail with
        // InvalidClassException instead of building the object.
        HttpServer bare = bareServer(new Vector<Object>(Arrays.asList(new File("users"))), new Vector<String>());
        PGOWLOntologyManagerImpl manager = manager(bare.getAddress().getPort());
        assertThrows(InvalidClassException.class, manager::getUsers);
        bare.stop(0);
    }

    @Test
    void callsThatNeedALoginAreRefusedWithoutOne() throws Exception {
        // No login here: creating an ontology and listing a user's propositions are refused, and a
        // wrong password gives its own text.
        PGOWLOntologyManagerImpl manager = manager();
        assertEquals("userNotLoggedIn", refusal(() -> manager.createOntology(new BaseURI("nobody"))));
        assertEquals("wrong user name or password", refusal(() -> manager.logIn("demo_user", "EXPERT_PASSWORD")));
        assertEquals("userNotLoggedIn", refusal(() -> manager.getPropositions("demo_user")));
    }

    @Test
    void browseOntologiesAndUsers() throws Exception {
        PGOWLOntologyManagerImpl demo = demo();
        BaseURI uri = new BaseURI("browse");
        demo.createOntology(uri);
        demo.addOntologyExpert("expert_user", uri);

        assertTrue(demo.getBaseOntologyURIs().contains(uri));
        // A new ontology starts with version 1 alone.
        assertEquals(Arrays.asList(version("browse", 1)), demo.getOntologyVersions(uri));
        assertTrue(demo.getOntologiesByUser("demo_user").contains(uri));
        // Being an expert of an ontology does not list it among that user's ontologies;
        // getOntologiesByExpert does.
        assertFalse(demo.getOntologiesByUser("expert_user").contains(uri));
        assertTrue(demo.getOntologiesByExpert("expert_user").contains(uri));
        Set<String> users = new HashSet<String>();
        for (User user : demo.getUsers()) {
            users.add(user.getName());
        }
        // The server knows exactly these two users.
        assertEquals(new HashSet<String>(Arrays.asList("demo_user", "expert_user")), users);
        assertFalse(demo.isLocked(uri));
    }

    @Test
    void createEmptyDuplicateAndImportedOntologies() throws Exception {
        importAs("created", subClass("Lion", "Animal"));
        PGOWLOntologyManagerImpl expert = expert();
        // Copying version 1 under a new base keeps its axioms and, as asserted below, the source's
        // owner, while the empty ontology belongs to its creator.
        expert.createOntology(version("created", 1), new BaseURI("created-copy"));
        expert.createOntology(new BaseURI("created-empty"));

        Set<String> imported = axioms(expert.getOntology(version("created", 1)));
        assertTrue(imported.contains(subClassAxiom("Lion", "Animal")));
        assertEquals(imported, axioms(expert.getOntology(version("created-copy", 1))));
        assertEquals("demo_user", expert.getOntologyOwner(new BaseURI("created-copy")));
        assertTrue(expert.getOntology(version("created-empty", 1)).getAxioms().isEmpty());
        assertEquals("expert_user", expert.getOntologyOwner(new BaseURI("created-empty")));
        // A base that already exists cannot be created again, even empty.
        assertEquals("ontology created already exists",
                refusal(() -> expert.createOntology(new BaseURI("created"))));
    }

    @Test
    void fetchedVersionHasTheAxiomsOfTheImportedFile() throws Exception {
        OWLOntology loaded = PGTripleConversionTest.load(dir);
        PGOWLOntologyManagerImpl demo = demo();
        DBOntology dbOntology = demo.convertToDBOntology(loaded);
        dbOntology.setVersionedURI(version("fetched", 1));
        demo.importOntology(dbOntology);

        // Read through a manager that never logged in, so fetching a version needs no login.
        assertEquals(loaded.getAxioms(), manager().getOntology(version("fetched", 1)).getAxioms());
    }

    @Test
    void propositionIsSentAsTripleDiffAndReadBackAsAxiomChanges() throws Exception {
        DBOntology old = importAs("proposed", subClass("Lion", "Animal"), subClass("Cat", "Animal"));
        DBOntology changed = dbOntology(subClass("Cat", "Animal"), subClass("Lion", "Cat"));
        // Old holds Lion subClassOf Animal and Cat subClassOf Animal, changed holds Cat subClassOf
        // Animal and Lion subClassOf Cat; the Cat triple is in both, so the diff has two changes,
        // read back with the addition before the deletion.
        expert().newProposition(old, changed, new DBProposition(), version("proposed", 1));

        PGOWLOntologyManagerImpl demo = demo();
        List<PropositionDescription> propositions = demo.getPropositions(version("proposed", 1));
        assertEquals(1, propositions.size());
        OWLPropositionData data = demo.getProposition(propositions.get(0).getPropositionID(), null);
        assertEquals(2, data.getChanges().size());
        assertTrue(data.getChanges().get(0) instanceof AddOWLAxiom);
        assertEquals(subClassAxiom("Lion", "Cat"), data.getChanges().get(0).getOWLAxiom().toString());
        assertTrue(data.getChanges().get(1) instanceof DeleteOWLAxiom);
        assertEquals(subClassAxiom("Lion", "Animal"), data.getChanges().get(1).getOWLAxiom().toString());
    }

    @Test
    void propositionsAreListedByUserVersionAndStatus() throws Exception {
        DBOntology old = importAs("listed", subClass("Lion", "Animal"));
        VersionedURI v1 = version("listed", 1);
        PGOWLOntologyManagerImpl demo = demo();
        PGOWLOntologyManagerImpl expert = expert();
        // demo_user proposes removing everything, expert_user proposes adding Cat subClassOf
        // Animal.
        demo.newProposition(old, dbOntology(), new DBProposition(), v1);
        expert.newProposition(old, dbOntology(subClass("Lion", "Animal"), subClass("Cat", "Animal")), new DBProposition(), v1);
        List<Integer> both = ids(demo.getPropositions(v1));
        assertEquals(2, both.size());
        // Relies on the list following the order in which the propositions were made.
        Integer ofDemo = both.get(0);
        Integer ofExpert = both.get(1);

        // Filtered by version and author only demo_user's remains; listed by author across all
        // versions, expert_user's shows and demo_user's does not.
        assertEquals(Arrays.asList(ofDemo), ids(expert.getPropositions(v1, "demo_user")));
        assertTrue(ids(demo.getPropositions("expert_user")).contains(ofExpert));
        assertFalse(ids(demo.getPropositions("expert_user")).contains(ofDemo));
        assertTrue(demo.getRejectedPropositions(new BaseURI("listed")).isEmpty());
        // The third argument lists rejected ids; only after this call does demo_user's proposition
        // show as rejected.
        demo.createNewVersion(v1, Arrays.asList(ofExpert), Arrays.asList(ofDemo), false);
        assertEquals(Arrays.asList(ofDemo), ids(demo.getRejectedPropositions(new BaseURI("listed"))));
    }

    @Test
    void authorDeletesAPropositionButNoOneAnAcceptedOne() throws Exception {
        DBOntology old = importAs("deleted", subClass("Lion", "Animal"));
        VersionedURI v1 = version("deleted", 1);
        PGOWLOntologyManagerImpl expert = expert();
        expert.newProposition(old, dbOntology(), new DBProposition(), v1);
        expert.newProposition(old, dbOntology(subClass("Lion", "Cat")), new DBProposition(), v1);
        List<Integer> ids = ids(expert.getPropositions(v1));

        // The author may delete a proposition while it is open.
        expert.deleteProposition(ids.get(0), v1);
        assertEquals(Arrays.asList(ids.get(1)), ids(expert.getPropositions(v1)));
        demo().createNewVersion(v1, Arrays.asList(ids.get(1)), Collections.<Integer>emptyList(), false);
        // Once accepted into a new version, even its author cannot delete it.
        assertEquals("proposition " + ids.get(1) + " is accepted", refusal(() -> expert.deleteProposition(ids.get(1), v1)));
    }

    @Test
    void newVersionHoldsTheAcceptedChangesOnly() throws Exception {
        DBOntology old = importAs("versioned", subClass("Lion", "Animal"));
        VersionedURI v1 = version("versioned", 1);
        PGOWLOntologyManagerImpl demo = demo();
        demo.addOntologyExpert("expert_user", new BaseURI("versioned"));
        demo.newProposition(old, dbOntology(subClass("Lion", "Cat")), new DBProposition(), v1);
        demo.newProposition(old, dbOntology(subClass("Lion", "Animal"), subClass("Cat", "Animal")), new DBProposition(), v1);
        List<Integer> ids = ids(demo.getPropositions(v1));

        // Accepting the first proposition and rejecting the second: version 2 is version 1 with
        // Lion subClassOf Animal swapped for Lion subClassOf Cat, and the rejected one is listed.
        expert().createNewVersion(v1, Arrays.asList(ids.get(0)), Arrays.asList(ids.get(1)), true);
        assertEquals(Arrays.asList(v1, version("versioned", 2)), demo.getOntologyVersions(new BaseURI("versioned")));
        assertEquals(Collections.singleton(subClassAxiom("Lion", "Cat")), axioms(demo.getOntology(version("versioned", 2))));
        assertEquals(Arrays.asList(ids.get(1)), ids(demo.getRejectedPropositions(new BaseURI("versioned"))));

        // Builds version 3 from raw changes on top of the latest version: version 2's Lion
        // subClassOf Cat plus the added Cat subClassOf Animal.
        demo.createNewVersionOldTest(new BaseURI("versioned"), Arrays.asList(adding(subClass("Cat", "Animal"))),
                Collections.<DBProposition>emptyList(), false);
        assertEquals(new HashSet<String>(Arrays.asList(subClassAxiom("Lion", "Cat"), subClassAxiom("Cat", "Animal"))),
                axioms(demo.getOntology(version("versioned", 3))));

        importAs("other", subClass("Dog", "Animal"));
        // A proposition made against versioned cannot be accepted into a version of other.
        assertEquals("proposition " + ids.get(1) + " is not to other",
                refusal(() -> demo.createNewVersion(version("other", 1), Arrays.asList(ids.get(1)), Collections.<Integer>emptyList(), false)));
    }

    @Test
    void ownerHandsOnOwnershipExpertsAndLock() throws Exception {
        BaseURI uri = new BaseURI("owned");
        PGOWLOntologyManagerImpl demo = demo();
        demo.createOntology(uri);
        // Adding the same expert twice lists it once, and removing it twice is not refused.
        demo.addOntologyExpert("expert_user", uri);
        demo.addOntologyExpert("expert_user", uri);
        assertEquals(Arrays.asList("expert_user"), demo.getOntologyExperts(uri));
        demo.removeOntologyExpert("expert_user", uri);
        demo.removeOntologyExpert("expert_user", uri);
        assertTrue(demo.getOntologyExperts(uri).isEmpty());

        // Ownership passes to expert_user, who then may lock and unlock; demo_user sees the same
        // lock state.
        demo.setOntologyOwner("expert_user", uri);
        PGOWLOntologyManagerImpl expert = expert();
        assertEquals("expert_user", expert.getOntologyOwner(uri));
        expert.lockOntology(uri);
        assertTrue(expert.isLocked(uri));
        expert.unlockOntology(uri);
        assertFalse(demo.isLocked(uri));
    }

    @Test
    void onlyTheOwnerLocksAndALockedOntologyRefusesOthers() throws Exception {
        DBOntology old = importAs("locked", subClass("Lion", "Animal"));
        PGOWLOntologyManagerImpl expert = expert();
        // Only the owner may lock; once locked, a non-owner's proposition is refused with the same
        // text, though anyone may still ask whether it is locked.
        assertEquals("only the owner of locked may do this", refusal(() -> expert.lockOntology(new BaseURI("locked"))));
        demo().lockOntology(new BaseURI("locked"));
        assertEquals("only the owner of locked may do this",
                refusal(() -> expert.newProposition(old, dbOntology(), new DBProposition(), version("locked", 1))));
        assertTrue(expert.isLocked(new BaseURI("locked")));
    }

    @Test
    void searchFindsOntologiesByPartOfTheirBaseURI() throws Exception {
        demo().createOntology(new BaseURI("http://example.org/searched-ontology"));
        // Matches by substring and expects one hit, so no other test may use a base containing
        // searched.
        assertEquals(Arrays.asList(new BaseURI("http://example.org/searched-ontology")), manager().search("searched"));
        assertTrue(manager().search("absent").isEmpty());
    }

    @Test
    void validatingAVersionRejectsItsOpenPropositions() throws Exception {
        DBOntology old = importAs("validated", subClass("Lion", "Animal"));
        VersionedURI v1 = version("validated", 1);
        PGOWLOntologyManagerImpl expert = expert();
        expert.newProposition(old, dbOntology(), new DBProposition(), v1);
        // Only the owner may validate, and a refused attempt rejects nothing.
        assertEquals("only the owner of validated may do this", refusal(() -> expert.validateOntology(v1)));
        assertTrue(expert.getRejectedPropositions(new BaseURI("validated")).isEmpty());

        demo().validateOntology(v1);
        // Validating moves every open proposition of the version to the rejected list.
        assertEquals(ids(expert.getPropositions(v1)), ids(expert.getRejectedPropositions(new BaseURI("validated"))));
    }

    @Test
    void ontologyCreatedFromTextHoldsItsAxioms() throws Exception {
        PGOWLOntologyManagerImpl demo = demo();
        // Parsing the text given as RDF yields the same axioms as loading it from a file.
        demo.createOntology(PGTripleConversionTest.ONTOLOGY, "RDF", new BaseURI("from-text"));

        assertEquals(PGTripleConversionTest.load(dir).getAxioms(), demo.getOntology(version("from-text", 1)).getAxioms());
    }

    @Test
    void exportGivesTheVersionAskedForAsRDFOrOWLXML() throws Exception {
        importAs("exported", subClass("Lion", "Animal"));
        PGOWLOntologyManagerImpl demo = demo();
        demo.createNewVersionOldTest(new BaseURI("exported"), Arrays.asList(adding(subClass("Cat", "Animal"))),
                Collections.<DBProposition>emptyList(), false);

        // Each export holds only its own version: version 1 lacks Cat, version 2 has it; OWL gives
        // the XML form with SubClassOf elements, and an unknown language is refused.
        String rdf = demo.exportOntology(version("exported", 1), "RDF");
        assertTrue(rdf.contains("<rdf:RDF"));
        assertTrue(rdf.contains(ZOO + "Lion"));
        assertFalse(rdf.contains(ZOO + "Cat"));
        String owl = demo.exportOntology(version("exported", 2), "OWL");
        assertTrue(owl.contains("<SubClassOf>"));
        assertTrue(owl.contains(ZOO + "Cat"));
        assertEquals("Language not supported yet.", refusal(() -> demo.exportOntology(version("exported", 1), "TXT")));
    }
}
