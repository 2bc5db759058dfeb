package org.pg.eti.kask.ont.common;

/**
 * Change that adds its triple.
 */
public class AddTriple extends DBChange {

    /**
     * Direction is carried by the class alone; the triple goes to DBChange unchanged.
     */
    public AddTriple(Triple triple) {
        super(triple);
    }
}
