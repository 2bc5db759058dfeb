package org.pg.eti.kask.ont.common;

/**
 * Change that removes its triple.
 */
public class DeleteTriple extends DBChange {

    /**
     * Direction is carried by the class alone; the triple goes to DBChange unchanged.
     */
    public DeleteTriple(Triple triple) {
        super(triple);
    }
}
