/*
 * Gives JUnit tests an ontology server running in the same JVM and client managers that reach it
 * over HTTP. A subclass must call start before any other helper, because port, manager, demo and
 * expert all read the shared static server field. The port helper reads the bound port back from
 * the server, manager points a new client at that port's /ServCom/Servlet path, and demo and
 * expert also log that client in. The server is stopped once, after every test of the class has
 * run.
 */
package org.pg.eti.kask.ont.lib;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;
import java.util.Vector;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.function.Executable;
import org.pg.eti.kask.ont.common.DBOntology;
import org.pg.eti.kask.ont.common.Triple;

import servcom.OntologyServer;
import uk.ac.manchester.cs.owl.OWLDataFactoryImpl;

/**
 * Starts the server stand-in in-process on a free port and logs managers in to it.
 */
public abstract class ServerTestBase {

    /**
     * Shared by all tests of one class; it stays null until start runs, so every helper here
     * depends on start being called first.
     */
    protected static Server server;

    /**
     * Each argument is passed to the server as one initial empty ontology.
     */
    protected static void start(String... emptyOntologies) throws Exception {
        // Port 0 asks the system for any free port, so the real port is known only after the
        // server has bound.
        server = OntologyServer.start(0, emptyOntologies);
    }

    protected static int port() {
        // Returns the port that was actually bound, for example the free port picked when start
        // passed 0. The cast assumes the first connector is a ServerConnector.
        return ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterAll
    static void stop() throws Exception {
        // Runs after every test in the class, so later tests in that class cannot use the server.
        // If start never ran, server is null and this throws a NullPointerException.
        server.stop();
    }

    protected static PGOWLOntologyManagerImpl manager() throws Exception {
        return manager(port());
    }

    /**
     * Each call builds a fresh, not-yet-logged-in manager with its own data factory; passing a
     * port lets a test aim at a server other than this one.
     */
    protected static PGOWLOntologyManagerImpl manager(int port) throws Exception {
        return new PGOWLOntologyManagerImpl(new OWLDataFactoryImpl(), new URL("http://localhost:" + port + "/ServCom/Servlet"));
    }

    /**
     * Same as manager(), but the client is already logged in as demo_user.
     */
    protected static PGOWLOntologyManagerImpl demo() throws Exception {
        PGOWLOntologyManagerImpl manager = manager();
        manager.logIn("demo_user", "PASSWORD_PLACEHOLDER");
        return manager;
    }

    /**
     * Same as manager(), but the client is already logged in as expert_user.
     */
    protected static PGOWLOntologyManagerImpl expert() throws Exception {
        PGOWLOntologyManagerImpl manager = manager();
        manager.logIn("expert_user", "EXPERT_PASSWORD");
        return manager;
    }

    /**
     * The call must throw some Exception, or the test fails. The message is returned so the test
     * can check the reason given, and it may be null if the exception carries none.
     */
    protected static String refusal(Executable call) {
        return assertThrows(Exception.class, call).getMessage();
    }

    /**
     * Copies the triples, in argument order, into a DBOntology and sets no versioned URI. With no
     * arguments, the ontology holds an empty vector.
     */
    protected static DBOntology dbOntology(Triple... triples) {
        DBOntology dbOntology = new DBOntology();
        Vector<Triple> vector = new Vector<Triple>();
        for (Triple triple : triples) {
            vector.add(triple);
        }
        dbOntology.setOntology(vector);
        return dbOntology;
    }
}
