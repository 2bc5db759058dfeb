// Stand-in for the ontology server behind /ServCom/Servlet: a servlet on embedded Jetty, state in memory.
package servcom;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.pg.eti.kask.ont.comm.common.CommunicationCodes.codes;
import org.pg.eti.kask.ont.common.AddTriple;
import org.pg.eti.kask.ont.common.BaseURI;
import org.pg.eti.kask.ont.common.DBChange;
import org.pg.eti.kask.ont.common.DBOntology;
import org.pg.eti.kask.ont.common.DBProposition;
import org.pg.eti.kask.ont.common.DeleteTriple;
import org.pg.eti.kask.ont.common.OntologyURI;
import org.pg.eti.kask.ont.common.PropositionData;
import org.pg.eti.kask.ont.common.PropositionDescription;
import org.pg.eti.kask.ont.common.Triple;
import org.pg.eti.kask.ont.common.User;
import org.pg.eti.kask.ont.common.VersionedURI;

/**
 * Reads a code and its arguments, replies servletOK and the result, notLoggedIn, or servletERROR
 * and a message. Start: OntologyServer port [baseURI=owner ...], each baseURI an empty ontology.
 */
public class OntologyServer extends HttpServlet {

	private static final List<codes> OPEN = Arrays.asList(codes.logIn, codes.logOut, codes.getOntologyVersions,
			codes.search, codes.getOntology, codes.getUsers, codes.getOntologiesByUser, codes.getOntologiesByExpert,
			codes.isLocked);

	private final Properties users = new Properties();

	private final Map<BaseURI, Ontology> ontologies = new LinkedHashMap<BaseURI, Ontology>();

	private final Map<Integer, Proposition> propositions = new LinkedHashMap<Integer, Proposition>();

	private int lastPropositionID;

	private static class Ontology {
		BaseURI uri;
		String owner;
		List<String> experts = new ArrayList<String>();
		boolean locked;
		List<Vector<Triple>> versions = new ArrayList<Vector<Triple>>();
		List<Boolean> validated = new ArrayList<Boolean>();
	}

	private static class Proposition {
		Integer id;
		String author;
		VersionedURI version;
		Vector<DBChange> changes;
		String status = "open";
	}

	public OntologyServer() throws IOException {
		users.load(OntologyServer.class.getResourceAsStream("users.properties"));
	}

	/**
	 * Starts the server on localhost; port 0 takes a free one.
	 */
	public static Server start(int port, String... emptyOntologies) throws Exception {
		OntologyServer servlet = new OntologyServer();
		for (String arg : emptyOntologies) {
			int split = arg.lastIndexOf('=');
			servlet.create(new BaseURI(arg.substring(0, split)), arg.substring(split + 1), new Vector<Triple>());
		}
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/ServCom");
		context.addServlet(new ServletHolder(servlet), "/Servlet");
		Server server = new Server(new InetSocketAddress("localhost", port));
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length)).join();
	}

	@Override
	protected synchronized void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		ObjectInputStream in = new ObjectInputStream(request.getInputStream());
		Object result;
		codes reply = codes.servletOK;
		try {
			codes code = (codes) in.readObject();
			HttpSession session = request.getSession(false);
			String user = session == null ? null : (String) session.getAttribute("user");
			if (user == null && !OPEN.contains(code)) {
				throw new IllegalStateException();
			}
			result = handle(code, in, request, user);
		} catch (IllegalStateException e) {
			reply = codes.notLoggedIn;
			result = null;
		} catch (Exception e) {
			reply = codes.servletERROR;
			result = e.getMessage();
		}
		response.setContentType("application/octet-stream");
		ObjectOutputStream out = new ObjectOutputStream(response.getOutputStream());
		out.writeObject(reply);
		out.writeObject(result);
		out.close();
	}

	private Object handle(codes code, ObjectInputStream in, HttpServletRequest request, String user) throws Exception {
		switch (code) {
		case logIn: {
			String name = (String) in.readObject();
			String password = (String) in.readObject();
			if (!password.equals(users.getProperty(name))) {
				throw new IllegalArgumentException("wrong user name or password");
			}
			request.getSession(true).setAttribute("user", name);
			return null;
		}
		case logOut: {
			HttpSession session = request.getSession(false);
			if (session != null) {
				session.invalidate();
			}
			return null;
		}
		case getUsers: {
			List<User> list = new ArrayList<User>();
			for (String name : users.stringPropertyNames()) {
				list.add(new User(name));
			}
			return list;
		}
		case getBaseOntologyURIs:
			return new ArrayList<BaseURI>(ontologies.keySet());
		case search: {
			String text = (String) in.readObject();
			List<OntologyURI> found = new ArrayList<OntologyURI>();
			for (BaseURI uri : ontologies.keySet()) {
				if (uri.getURIAsString().contains(text)) {
					found.add(uri);
				}
			}
			return found;
		}
		case getOntologiesByUser:
		case getOntologiesByExpert: {
			String name = (String) in.readObject();
			List<BaseURI> found = new ArrayList<BaseURI>();
			for (Ontology ontology : ontologies.values()) {
				if (code == codes.getOntologiesByUser ? ontology.owner.equals(name) : ontology.experts.contains(name)) {
					found.add(ontology.uri);
				}
			}
			return found;
		}
		case isLocked:
			return find((OntologyURI) in.readObject()).locked;
		case getOntologyVersions: {
			Ontology ontology = ontology((OntologyURI) in.readObject(), user, false);
			List<VersionedURI> list = new ArrayList<VersionedURI>();
			for (int i = 1; i <= ontology.versions.size(); i++) {
				list.add(new VersionedURI(ontology.uri, i));
			}
			return list;
		}
		case getOntology: {
			VersionedURI uri = (VersionedURI) in.readObject();
			DBOntology dbOntology = new DBOntology();
			dbOntology.setVersionedURI(uri);
			dbOntology.setOntology(new Vector<Triple>(version(uri, user)));
			return dbOntology;
		}
		case getOntologyOwner:
			return ontology((OntologyURI) in.readObject(), user, false).owner;
		case getOntologyExperts:
			return new ArrayList<String>(ontology((OntologyURI) in.readObject(), user, false).experts);
		case setOntologyOwner:
		case addOntologyExpert:
		case removeOntologyExpert: {
			String name = (String) in.readObject();
			Ontology ontology = ontology((OntologyURI) in.readObject(), user, true);
			if (code == codes.setOntologyOwner) {
				ontology.owner = name;
			} else if (code == codes.removeOntologyExpert) {
				ontology.experts.remove(name);
			} else if (!ontology.experts.contains(name)) {
				ontology.experts.add(name);
			}
			return null;
		}
		case lockOntology:
		case unlockOntology:
			ontology((OntologyURI) in.readObject(), user, true).locked = code == codes.lockOntology;
			return null;
		case createEmptyOntology:
			create((BaseURI) in.readObject(), user, new Vector<Triple>());
			return null;
		case importOntology: {
			DBOntology dbOntology = (DBOntology) in.readObject();
			create(dbOntology.getVersionedURI().getBaseURI(), user, new Vector<Triple>(dbOntology.getOntology()));
			return null;
		}
		case createOntologyDuplicate: {
			VersionedURI uri = (VersionedURI) in.readObject();
			BaseURI newURI = (BaseURI) in.readObject();
			create(newURI, ontology(uri, user, false).owner, new Vector<Triple>(version(uri, user)));
			return null;
		}
		case newProposition: {
			DBProposition dbProposition = (DBProposition) in.readObject();
			VersionedURI uri = (VersionedURI) in.readObject();
			Vector<Triple> triples = version(uri, user);
			for (DBChange change : dbProposition.getChanges()) {
				boolean held = triples.contains(change.getTriple());
				if (change instanceof AddTriple && held || change instanceof DeleteTriple && !held) {
					throw new IllegalArgumentException((held ? "already holds " : "lacks ") + change.getTriple().getSubject()
							+ " " + change.getTriple().getPredicate() + " " + change.getTriple().getObject());
				}
			}
			Proposition proposition = new Proposition();
			proposition.id = ++lastPropositionID;
			proposition.author = user;
			proposition.version = uri;
			proposition.changes = dbProposition.getChanges();
			propositions.put(proposition.id, proposition);
			return null;
		}
		case getProposition: {
			Proposition proposition = proposition((Integer) in.readObject(), user);
			return new PropositionData(proposition.id, proposition.changes);
		}
		case deleteProposition: {
			Proposition proposition = proposition((Integer) in.readObject(), user);
			VersionedURI uri = (VersionedURI) in.readObject();
			if (!proposition.version.equals(uri)) {
				throw new IllegalArgumentException("proposition " + proposition.id + " is not to " + uri);
			}
			if (!user.equals(proposition.author) && !user.equals(ontology(uri, user, false).owner)) {
				throw new IllegalArgumentException(user + " is neither the author nor the owner");
			}
			if (proposition.status.equals("accepted")) {
				throw new IllegalArgumentException("proposition " + proposition.id + " is accepted");
			}
			propositions.remove(proposition.id);
			return null;
		}
		case getPropositionsByUser:
			return describe(null, null, (String) in.readObject(), null);
		case getPropositionsByUserToOntology: {
			VersionedURI uri = (VersionedURI) in.readObject();
			version(uri, user);
			return describe(null, uri, (String) in.readObject(), null);
		}
		case getPropositionsToOntology: {
			VersionedURI uri = (VersionedURI) in.readObject();
			version(uri, user);
			return describe(null, uri, null, null);
		}
		case getRejectedPropositions:
			return describe(ontology((OntologyURI) in.readObject(), user, false).uri, null, null, "rejected");
		case validateOntology: {
			VersionedURI uri = (VersionedURI) in.readObject();
			Ontology ontology = ontology(uri, user, true);
			version(uri, user);
			ontology.validated.set(uri.getVersion() - 1, true);
			for (Proposition proposition : propositions.values()) {
				if (proposition.version.equals(uri) && proposition.status.equals("open")) {
					proposition.status = "rejected";
				}
			}
			return null;
		}
		case createNewVersion: {
			VersionedURI uri = (VersionedURI) in.readObject();
			List<Integer> accepted = (List<Integer>) in.readObject();
			List<Integer> rejected = (List<Integer>) in.readObject();
			Boolean validated = (Boolean) in.readObject();
			Ontology ontology = managed(uri, user);
			Vector<Triple> triples = new Vector<Triple>(version(uri, user));
			List<Proposition> acceptedPropositions = ofOntology(accepted, ontology, user);
			List<Proposition> rejectedPropositions = ofOntology(rejected, ontology, user);
			for (Proposition proposition : acceptedPropositions) {
				apply(proposition.changes, triples);
				proposition.status = "accepted";
			}
			for (Proposition proposition : rejectedPropositions) {
				proposition.status = "rejected";
			}
			ontology.versions.add(triples);
			ontology.validated.add(validated);
			return null;
		}
		case createNewVersionOldTest: {
			Ontology ontology = managed((OntologyURI) in.readObject(), user);
			List<DBProposition> accepted = (List<DBProposition>) in.readObject();
			// the rejected ones were never stored, so they change nothing
			in.readObject();
			Boolean validated = (Boolean) in.readObject();
			Vector<Triple> triples = new Vector<Triple>(ontology.versions.get(ontology.versions.size() - 1));
			for (DBProposition proposition : accepted) {
				apply(proposition.getChanges(), triples);
			}
			ontology.versions.add(triples);
			ontology.validated.add(validated);
			return null;
		}
		default:
			throw new IllegalArgumentException("unknown code " + code);
		}
	}

	private void create(BaseURI uri, String owner, Vector<Triple> triples) {
		if (ontologies.containsKey(uri)) {
			throw new IllegalArgumentException("ontology " + uri + " already exists");
		}
		Ontology ontology = new Ontology();
		ontology.uri = uri;
		ontology.owner = owner;
		ontology.versions.add(triples);
		ontology.validated.add(false);
		ontologies.put(uri, ontology);
	}

	/**
	 * The ontology named by uri; a locked one only for its owner, and with ownerOnly only for him.
	 */
	private Ontology ontology(OntologyURI uri, String user, boolean ownerOnly) {
		Ontology ontology = find(uri);
		if ((ontology.locked || ownerOnly) && !ontology.owner.equals(user)) {
			throw new IllegalArgumentException("only the owner of " + ontology.uri + " may do this");
		}
		return ontology;
	}

	private Ontology find(OntologyURI uri) {
		Ontology ontology = ontologies.get(uri.getBaseURI());
		if (ontology == null) {
			throw new IllegalArgumentException("unknown ontology " + uri.getBaseURI());
		}
		return ontology;
	}

	private Ontology managed(OntologyURI uri, String user) {
		Ontology ontology = ontology(uri, user, false);
		if (!ontology.owner.equals(user) && !ontology.experts.contains(user)) {
			throw new IllegalArgumentException(user + " is neither the owner nor an expert of " + ontology.uri);
		}
		return ontology;
	}

	private Vector<Triple> version(VersionedURI uri, String user) {
		Ontology ontology = ontology(uri, user, false);
		if (uri.getVersion() < 1 || uri.getVersion() > ontology.versions.size()) {
			throw new IllegalArgumentException("unknown version " + uri);
		}
		return ontology.versions.get(uri.getVersion() - 1);
	}

	private Proposition proposition(Integer id, String user) {
		Proposition proposition = propositions.get(id);
		if (proposition == null) {
			throw new IllegalArgumentException("unknown proposition " + id);
		}
		ontology(proposition.version, user, false);
		return proposition;
	}

	private List<Proposition> ofOntology(List<Integer> ids, Ontology ontology, String user) {
		List<Proposition> list = new ArrayList<Proposition>();
		for (Integer id : ids) {
			Proposition proposition = proposition(id, user);
			if (!proposition.version.getBaseURI().equals(ontology.uri)) {
				throw new IllegalArgumentException("proposition " + id + " is not to " + ontology.uri);
			}
			list.add(proposition);
		}
		return list;
	}

	private static void apply(List<DBChange> changes, Vector<Triple> triples) {
		for (DBChange change : changes) {
			if (change instanceof AddTriple) {
				triples.add(change.getTriple());
			} else {
				triples.remove(change.getTriple());
			}
		}
	}

	/**
	 * The propositions that match every criterion given; null matches anything.
	 */
	private List<PropositionDescription> describe(BaseURI base, VersionedURI uri, String author, String status) {
		List<PropositionDescription> list = new ArrayList<PropositionDescription>();
		for (Proposition p : propositions.values()) {
			if ((base == null || base.equals(p.version.getBaseURI())) && (uri == null || uri.equals(p.version))
					&& (author == null || author.equals(p.author)) && (status == null || status.equals(p.status))) {
				list.add(new PropositionDescription(p.id, p.author, p.version, p.status));
			}
		}
		return list;
	}
}
