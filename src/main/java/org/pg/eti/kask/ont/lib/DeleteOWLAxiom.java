/*
 * Wraps one OWL axiom as a Change that marks it for deletion, mirroring AddOWLAxiom; only the
 * class tells the two apart.
 */
package org.pg.eti.kask.ont.lib;

import org.semanticweb.owl.model.OWLAxiom;

public class DeleteOWLAxiom implements Change{
	
	private OWLAxiom axiom;
	
	public DeleteOWLAxiom(OWLAxiom axiom){
		this.axiom=axiom;
	}

	@Override
	public OWLAxiom getOWLAxiom() {
		return axiom;
	}

	@Override
	public void setOWLAxiom(OWLAxiom axiom) {
		this.axiom=axiom;

	}

}
