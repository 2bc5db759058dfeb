// Stand-in for OWL API 2's AnonymousNodeChecker: tells which node names are blank nodes.
package org.coode.owl.rdfxml.parser;

import java.net.URI;

public interface AnonymousNodeChecker {

    boolean isAnonymousNode(URI uri);

    boolean isAnonymousNode(String name);
}
