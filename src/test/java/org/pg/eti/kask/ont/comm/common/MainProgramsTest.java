/*
 * Runs the Main and Main2 programs against the test server from ServerTestBase, started once with
 * two ontology base URIs, and checks what they print. run() routes the programs' HTTP through that
 * server with proxy settings and captures standard output and error.
 */
package org.pg.eti.kask.ont.comm.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.pg.eti.kask.ont.common.BaseURI;
import org.pg.eti.kask.ont.common.DBProposition;
import org.pg.eti.kask.ont.common.VersionedURI;
import org.pg.eti.kask.ont.lib.PGTripleConversionTest;
import org.pg.eti.kask.ont.lib.ServerTestBase;

class MainProgramsTest extends ServerTestBase {

    @BeforeAll
    static void startServer() throws Exception {
        start("pusta=demo_user", "testPropozycji=demo_user");
    }

    /** Runs a program with the JVM pointed at the stand-in; gives what it printed to out and to err. */
    static String[] run(Runnable program) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Any plain HTTP URL the program opens then goes through localhost at the test server's
        // port, whatever host it names.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", Integer.toString(port()));
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(errors, true));
        // Streams and properties are restored even when the program throws, so later tests print
        // normally and connect directly.
        try {
            program.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        return new String[] {printed.toString(), errors.toString()};
    }

    @Test
    void mainListsOntologiesConvertsTheFileAndReadsPropositions() throws Exception {
        Path input = Paths.get("/c:/personal/onto/Myont3.owl");
        // The program reads this fixed path; the file is written only when absent, and created
        // records that, so cleanup removes only what the test made.
        boolean created = !Files.exists(input);
        if (created) {
            Files.createDirectories(input.getParent());
            Files.writeString(input, PGTripleConversionTest.ONTOLOGY);
        }
        // Gives pusta version 1 one open proposition, adding Lion subClassOf Animal to an empty
        // ontology, so the program has a proposition to list.
        demo().newProposition(dbOntology(), dbOntology(PGTripleConversionTest.triple("http://example.org/zoo#Lion",
                "http://www.w3.org/2000/01/rdf-schema#subClassOf", "http://example.org/zoo#Animal")),
                new DBProposition(), new VersionedURI(new BaseURI("pusta"), 1));
        try {
            String[] printed = run(() -> Main.main(null));

            assertEquals("", printed[1]);
            assertTrue(printed[0].startsWith("liczba ontologii: 2\nburi=pusta\nburi=testPropozycji\n"
                    + "versions:[pusta v1]\nontology owner:demo_user\n"));
            assertTrue(printed[0].contains("propositions=[proposition 1 by demo_user to pusta v1 (open)]\n"));
            assertTrue(printed[0].contains("size=1\n"));
            assertTrue(printed[0].endsWith("\n1\n"));
        } finally {
            // Deletes the file, then each parent in turn; an IOException, such as from a directory
            // that still holds other entries, stops the climb, as does reaching the root.
            for (Path path = input; created && path.getParent() != null; path = path.getParent()) {
                try {
                    Files.delete(path);
                } catch (IOException e) {
                    break;
                }
            }
        }
    }

    @Test
    void main2EndsInUserNotLoggedInAfterLoggingOut() {
        String[] printed = run(() -> Main2.main(null));

        // Main2 must list both bases and a version before a later call is refused with
        // userNotLoggedIn, and must never print the text czend.
        assertTrue(printed[0].contains("buuuu:pusta\nbuuuu:testPropozycji\n[testPropozycji v1]\n"));
        assertFalse(printed[0].contains("czend"));
        assertTrue(printed[1].startsWith("java.rmi.RemoteException: userNotLoggedIn"));
    }
}
