/*
 * Common contract for an axiom change, exposing a replaceable OWLAxiom.
 */
package org.pg.eti.kask.ont.lib;

import org.semanticweb.owl.model.OWLAxiom;

public interface Change {
 
	public OWLAxiom getOWLAxiom();
	public void setOWLAxiom(OWLAxiom axiom);
}
