/*
 * Acts as the client side of a request/response protocol carried over HTTP. Every public method
 * opens a new connection and POSTs a body of Java-serialized objects: a codes constant that names
 * the operation, then that operation's arguments in a fixed order. The reply is deserialized
 * through REPLY_FILTER. It starts with a codes status; notLoggedIn and servletERROR become
 * RemoteException, and any other status counts as success, after which value-returning methods
 * read one more object as their result. The only state shared between calls is SessionIDCookie:
 * each response may replace it through Set-Cookie, and each later request sends it back in the
 * Cookie header, so one instance keeps one server session across calls.
 */
package org.pg.eti.kask.ont.comm.lib;

import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.RemoteException;

import org.pg.eti.kask.ont.comm.common.CommunicationCodes.codes;
import org.pg.eti.kask.ont.comm.lib.interf.Communicator;
import org.pg.eti.kask.ont.common.BaseURI;
import org.pg.eti.kask.ont.common.DBOntology;
import org.pg.eti.kask.ont.common.DBProposition;
import org.pg.eti.kask.ont.common.OntologyURI;
import org.pg.eti.kask.ont.common.PropositionData;
import org.pg.eti.kask.ont.common.PropositionDescription;
import org.pg.eti.kask.ont.common.User;
import org.pg.eti.kask.ont.common.VersionedURI;

/**
 * Klasa komunikatora realizujaca komunikacje z serwerem za pomoca protokolow
 * HTTP/Servlet.
 * 
 */
public class ServletCommunicator implements Communicator {

	// Replies are read only as the shared model, the codes, strings, numbers and collections.
	private static final ObjectInputFilter REPLY_FILTER = ObjectInputFilter.Config.createFilter(
			"org.pg.eti.kask.ont.common.*;org.pg.eti.kask.ont.comm.common.*;java.lang.*;java.util.*;!*");

	/**
	 * Endpoint that every call opens a fresh connection to; it is assigned only in the
	 * constructor, so one instance always talks to one address.
	 */
	private URL url;

	/**
	 * Holds only the "name=value" part of the last Set-Cookie header received, or null until a
	 * response carries one. Every method except logInComm puts it in the Cookie header without a
	 * null check, and every method may overwrite it after reading the response headers.
	 */
	private String SessionIDCookie;

	private String systemUsername;

	private String systemPassword;
	
	
	/**
	 * Only stores the endpoint: no connection is opened and no session exists until the first
	 * call, so SessionIDCookie starts as null.
	 */
	public ServletCommunicator(URL url) {
		this.url = url;
	}
	

	/**
	 * Sends addOntologyExpert followed by username and then ontologyURI, and reads back only the
	 * status. It returns normally whenever the status is neither notLoggedIn nor servletERROR.
	 * Every other method repeats the steps annotated here with a different code, different
	 * arguments and, for some, one result object.
	 */
	public void addOntologyExpertComm(String username, OntologyURI ontologyURI) throws Exception {
		codes method = codes.addOntologyExpert;
	
			// A URLConnection carries a single request, so each call opens its own rather than
			// reusing one across methods.
			URLConnection connection = url.openConnection();
			// Turning caches off keeps a reply to an earlier identical request from being returned
			// in place of a fresh server answer.
			connection.setUseCaches(false);
			// For an HTTP URL, enabling output makes the request a POST with a body, which is
			// where the serialized objects go.
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// Sends the stored session so the server can tie this request to an earlier login; the
			// value may have been replaced by any previous call's response.
			connection.setRequestProperty("Cookie", SessionIDCookie);
			// Constructing the ObjectOutputStream writes the serialization stream header into the
			// body at once, and the reader on the other side needs that header before any object.
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			// The operation code always goes first; the writes that follow define the body layout
			// for this code, so reordering or adding a write changes what the receiver gets in
			// each position.
			oos.writeObject(method);
			oos.writeObject(username);
			oos.writeObject(ontologyURI);
			connection.connect();
			oos.flush();
			// Closing finishes the request body. With HttpURLConnection the body must be complete
			// before the response is read, because output can no longer be written once input has
			// been requested.
			oos.close();
			// Asking for a header sends the request and waits for the response headers. If the
			// response holds several Set-Cookie headers, getHeaderField returns only the last one.
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				// Cookie attributes after the first ';' are dropped so that only "name=value" is
				// echoed back. For example, "SID=42; Path=/; HttpOnly" is stored as "SID=42",
				// while a value with no ';' (indexOf gives -1) is kept whole.
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			// Building the ObjectInputStream reads the reply's stream header, so it blocks until
			// the server starts writing. For an HTTP error status, getInputStream throws an
			// IOException before any object is read.
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			// The filter has to be installed before the first readObject, or ObjectInputStream
			// throws IllegalStateException. Its "pkg.*" patterns allow classes directly in those
			// packages but not in subpackages, and "!*" rejects the rest with
			// InvalidClassException.
			ois.setObjectInputFilter(REPLY_FILTER);
			// The first reply object is the status. Anything that is not a codes value fails this
			// cast with ClassCastException; a null status matches neither branch below and is
			// therefore treated as success.
			codes returnCode = (codes) ois.readObject();
			// With notLoggedIn, nothing more is read from the reply, and the exception always
			// carries the fixed text "userNotLoggedIn".
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				// A servletERROR status is followed by exactly one String, which becomes the
				// exception message. For example, a reply of servletERROR then "db down" surfaces
				// as RemoteException("db down"). A non-String object there fails the cast instead.
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			// Nothing is read after the status because this operation returns no value.
			ois.close();

	}

	/**
	 * The request body holds only the getBaseOntologyURIs code, with no arguments. After a success
	 * status it reads exactly one object and returns it as the list.
	 */
	public java.util.List<BaseURI> getBaseOntologyURIsComm() throws Exception {
		// Each normal return assigns this from the reply, so the null here is returned only if the
		// reply itself holds null.
		java.util.List<BaseURI> returned = null;
		codes method = codes.getBaseOntologyURIs;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			// The cast checks only that the object is a List or null. Generic element types are
			// erased at runtime, so an element of another filter-allowed type would surface as
			// ClassCastException only where the caller uses it.
			returned = (java.util.List<BaseURI>) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Writes the getOntologyVersions code and then ontologyURI, and returns the single reply
	 * object cast to a list of VersionedURI.
	 */
	public java.util.List<VersionedURI> getOntologyVersionsComm(OntologyURI ontologyURI) throws Exception {
		java.util.List<VersionedURI> returned = null;
		codes method = codes.getOntologyVersions;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(ontologyURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (java.util.List<VersionedURI>) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Sends uriPattern unchanged as a serialized String, after the search code. A null pattern is
	 * written as a null reference rather than being rejected here. The reply object is returned as
	 * a list of OntologyURI.
	 */
	public java.util.List<OntologyURI> searchComm(String uriPattern) throws Exception {
		java.util.List<OntologyURI> returned = null;
		codes method = codes.search;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(uriPattern);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (java.util.List<OntologyURI>) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Writes propositionId before versionedURI. This is the reverse of newPropositionComm, which
	 * writes the proposition first, so each method's write order has to be kept as it is. Only the
	 * status is read back.
	 */
	public void deletePropositionComm(Integer propositionId, VersionedURI versionedURI) throws Exception {
		codes method = codes.deleteProposition;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(propositionId);
			oos.writeObject(versionedURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Sends ontologyURI with getRejectedPropositions. After the status check, the next reply
	 * object is returned unchecked as a list of PropositionDescription.
	 */
	public java.util.List<PropositionDescription> getRejectedPropositionsComm(OntologyURI ontologyURI) throws Exception {
		java.util.List<PropositionDescription> returned = null;
		codes method = codes.getRejectedPropositions;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(ontologyURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (java.util.List<PropositionDescription>) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Sends lockOntology with ontologyURI and reads only the status. A refusal can reach the
	 * caller only as a servletERROR message, since no result object is read.
	 */
	public void lockOntologyComm(OntologyURI ontologyURI) throws Exception {
		codes method = codes.lockOntology;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(ontologyURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Counterpart of lockOntologyComm: the same body layout with the unlockOntology code.
	 * isLockedComm reads the resulting state.
	 */
	public void unlockOntologyComm(OntologyURI ontologyURI) throws Exception {
		codes method = codes.unlockOntology;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(ontologyURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Sends getOntologyOwner with ontologyURI, then reads one String after a success status.
	 */
	public String getOntologyOwnerComm(OntologyURI ontologyURI) throws Exception {
		String returned = null;
		codes method = codes.getOntologyOwner;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(ontologyURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			// Returns null if the server writes a null reference. Any non-String object fails this
			// cast.
			returned = (String) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Writes username before ontologyURI, the same order used by addOntologyExpertComm and
	 * removeOntologyExpertComm. getPropositionsComm(VersionedURI, String) writes its URI first
	 * instead.
	 */
	public void setOntologyOwnerComm(String username, OntologyURI ontologyURI) throws Exception {
		codes method = codes.setOntologyOwner;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(username);
			oos.writeObject(ontologyURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Sends getOntologyExperts with ontologyURI and returns the reply object as a list of user
	 * names. Element types are not checked beyond the filter.
	 */
	public java.util.List<String> getOntologyExpertsComm(OntologyURI ontologyURI) throws Exception {
		java.util.List<String> returned = null;
		codes method = codes.getOntologyExperts;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(ontologyURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (java.util.List<String>) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Mirror of addOntologyExpertComm, with the same username-then-ontologyURI body under the
	 * removeOntologyExpert code. Only the status comes back.
	 */
	public void removeOntologyExpertComm(String username, OntologyURI ontologyURI) throws Exception {
		codes method = codes.removeOntologyExpert;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(username);
			oos.writeObject(ontologyURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Sends validateOntology with one VersionedURI. Because only the status is read, the outcome
	 * is reported only by returning normally or by a RemoteException carrying the server's text.
	 */
	public void validateOntologyComm(VersionedURI versionedURI) throws Exception {
		codes method = codes.validateOntology;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(versionedURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Sends getProposition with propositionID, then reads one PropositionData after the status.
	 * Every class inside that object graph must also pass REPLY_FILTER, or the read fails.
	 */
	public PropositionData getPropositionComm(Integer propositionID) throws Exception {
		PropositionData returned = null;
		codes method = codes.getProposition;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(propositionID);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (PropositionData) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Three getPropositionsComm overloads each pick a different code: (VersionedURI, String) sends
	 * getPropositionsByUserToOntology, (String) sends getPropositionsByUser, and (VersionedURI)
	 * sends getPropositionsToOntology. Overload choice happens at compile time, and a bare null
	 * argument to the one-parameter form does not compile because it is ambiguous.
	 */
	public java.util.List<PropositionDescription> getPropositionsComm(VersionedURI versionedURI, String username) throws Exception {
		java.util.List<PropositionDescription> returned = null;
		codes method = codes.getPropositionsByUserToOntology;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(versionedURI);
			// Here the URI is written before the username, the opposite of the owner and expert
			// calls.
			oos.writeObject(username);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (java.util.List<PropositionDescription>) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Overload that writes only username, after the getPropositionsByUser code, and returns the
	 * reply object as a list of PropositionDescription.
	 */
	public java.util.List<PropositionDescription> getPropositionsComm(String username) throws Exception {
		java.util.List<PropositionDescription> returned = null;
		codes method = codes.getPropositionsByUser;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(username);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (java.util.List<PropositionDescription>) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Overload that writes only versionedURI, after the getPropositionsToOntology code, and
	 * returns the reply object as a list of PropositionDescription.
	 */
	public java.util.List<PropositionDescription> getPropositionsComm(VersionedURI versionedURI) throws Exception {
		java.util.List<PropositionDescription> returned = null;
		codes method = codes.getPropositionsToOntology;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(versionedURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (java.util.List<PropositionDescription>) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * The body is the code, then versionedURI, the accepted IDs, the rejected IDs and the
	 * versionType flag, in that order. Only the status is read back. The list objects are
	 * serialized whole, so a list implementation that is not Serializable makes writeObject throw
	 * NotSerializableException before any reply is read.
	 */
	public void createNewVersionComm(VersionedURI versionedURI, java.util.List<Integer> accepted, java.util.List<Integer> rejected, Boolean versionType) throws Exception {
		codes method = codes.createNewVersion;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(versionedURI);
			// Within one ObjectOutputStream, writing the same instance twice produces a
			// back-reference. If accepted and rejected are the same list object, the receiver gets
			// one shared list rather than two copies.
			oos.writeObject(accepted);
			oos.writeObject(rejected);
			oos.writeObject(versionType);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();

	}

	/**
	 * Same five-object layout as createNewVersionComm, but it carries an OntologyURI and full
	 * DBProposition objects instead of a VersionedURI and Integer IDs. It uses its own code,
	 * createNewVersionOldTest.
	 */
	public void createNewVersionOldTestComm(OntologyURI ontologyURI, java.util.List<DBProposition> accepted, java.util.List<DBProposition> rejected, Boolean versionType) throws Exception {
		codes method = codes.createNewVersionOldTest;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(ontologyURI);
			oos.writeObject(accepted);
			oos.writeObject(rejected);
			oos.writeObject(versionType);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();

	}

	/**
	 * Sends createEmptyOntology with a single BaseURI and reads back only the status.
	 */
	public void createEmptyOntologyComm(BaseURI baseURI) throws Exception {
		codes method = codes.createEmptyOntology;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(baseURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Writes oldOntology first and newURI second under createOntologyDuplicate. Swapping the
	 * arguments would send a BaseURI where the VersionedURI is expected.
	 */
	public void createOntologyDuplicateComm(VersionedURI oldOntology, BaseURI newURI) throws Exception {
		codes method = codes.createOntologyDuplicate;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(oldOntology);
			oos.writeObject(newURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Sends newProposition with the DBProposition and then the VersionedURI it targets, and reads
	 * only the status.
	 */
	public void newPropositionComm(DBProposition proposition, VersionedURI versionedURI) throws Exception {
		codes method = codes.newProposition;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(proposition);
			oos.writeObject(versionedURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Sends getOntology with versionedURI and returns one DBOntology. The whole object graph is
	 * rebuilt on read, and REPLY_FILTER checks each nested class, so a member type outside the
	 * allowed packages makes this call fail with InvalidClassException.
	 */
	public DBOntology getOntologyComm(VersionedURI versionedURI) throws Exception {
		DBOntology returned = null;
		codes method = codes.getOntology;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(versionedURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (DBOntology) ois.readObject();
			ois.close();
		return returned;

	}

	/**
	 * The login call writes the logIn code, then username, then password, each as a String. Its
	 * status handling matches the other calls, so a notLoggedIn reply here also ends as
	 * RemoteException("userNotLoggedIn").
	 */
	public void logInComm(String username, String password) throws Exception {
		codes method = codes.logIn;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// This is the one request that checks for a missing session: on a first login no
			// cookie is held yet, so no Cookie header is set at all.
			if (SessionIDCookie != null) {
				connection.setRequestProperty("Cookie", SessionIDCookie);
			}
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(username);
			oos.writeObject(password);
			connection.connect();
			oos.flush();
			oos.close();
			// The cookie captured from the login response is what every later call sends, until
			// another response replaces it.
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Sends importOntology with a complete DBOntology, whose whole graph must be Serializable, and
	 * reads only the status.
	 */
	public void importOntologyComm(DBOntology dbontology) throws Exception {
		codes method = codes.importOntology;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(dbontology);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

	/**
	 * Sends only the getUsers code, with no arguments, and returns the reply object as a list of
	 * User.
	 */
	public java.util.List<User> getUsersComm() throws Exception {
		java.util.List<User> returned = null;
		codes method = codes.getUsers;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (java.util.List<User>) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Sends getOntologiesByUser with username and returns the reply object as a list of BaseURI,
	 * with the same unchecked element type as getBaseOntologyURIsComm.
	 */
	public java.util.List<BaseURI> getOntologiesByUserComm(String username) throws Exception {
		java.util.List<BaseURI> returned = null;
		codes method = codes.getOntologiesByUser;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(username);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (java.util.List<BaseURI>) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Same shape as getOntologiesByUserComm, but under getOntologiesByExpert with expertname as
	 * the only argument.
	 */
	public java.util.List<BaseURI> getOntologiesByExpertComm(String expertname) throws Exception {
		java.util.List<BaseURI> returned = null;
		codes method = codes.getOntologiesByExpert;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(expertname);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			returned = (java.util.List<BaseURI>) ois.readObject();
			ois.close();
		return returned;
	}

	public Boolean isLockedComm(OntologyURI ontologyURI) throws Exception {
		// Each normal return replaces this false with the reply object, so the initial value never
		// reaches the caller.
		Boolean returned = new Boolean(false);
		codes method = codes.isLocked;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			oos.writeObject(ontologyURI);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			// A null reply is returned as null. A caller that unboxes the result into a boolean
			// would then get a NullPointerException.
			returned = (Boolean) ois.readObject();
			ois.close();
		return returned;
	}

	/**
	 * Sends only the logOut code. SessionIDCookie is not cleared here; it changes only if this
	 * response carries a new Set-Cookie, so later calls keep sending the old value otherwise.
	 */
	public void logOutComm() throws Exception {
		codes method = codes.logOut;
	
			URLConnection connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestProperty("Cookie", SessionIDCookie);
			ObjectOutputStream oos = new ObjectOutputStream(connection.getOutputStream());
			oos.writeObject(method);
			connection.connect();
			oos.flush();
			oos.close();
			String cookie = connection.getHeaderField("Set-Cookie");
			if (cookie != null) {
				int semicolon = cookie.indexOf(';');
				SessionIDCookie = semicolon < 0 ? cookie : cookie.substring(0, semicolon);
			}
			ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
			ois.setObjectInputFilter(REPLY_FILTER);
			codes returnCode = (codes) ois.readObject();
			if (returnCode == codes.notLoggedIn) {
				ois.close();
				throw new RemoteException("userNotLoggedIn");
			}
			else if (returnCode == codes.servletERROR) {
				String error = (String) ois.readObject();
				ois.close();
				throw new RemoteException(error);
			}
			ois.close();
	}

}
