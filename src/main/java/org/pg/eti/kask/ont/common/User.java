package org.pg.eti.kask.ont.common;

import java.io.Serializable;

/**
 * A user known to the server.
 */
public class User implements Serializable {

    private String name;

    /**
     * Only the name is kept; tests compare users by getName, not by equals.
     */
    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
