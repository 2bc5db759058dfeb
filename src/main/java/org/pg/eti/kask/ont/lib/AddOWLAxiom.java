/*
 * Wraps one OWL axiom as a Change that marks it for addition; the setter can replace the held
 * axiom.
 */
package org.pg.eti.kask.ont.lib;

import org.semanticweb.owl.model.OWLAxiom;

public class AddOWLAxiom implements Change{
	
	private OWLAxiom axiom;
	
	public AddOWLAxiom(OWLAxiom axiom){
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
