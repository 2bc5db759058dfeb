/*
 * Holds the subject, predicate and object strings of one triple, filled through setters after the
 * no-argument constructor, and compares triples by all three parts together.
 */
package org.pg.eti.kask.ont.common;

import java.io.Serializable;

/**
 * One RDF triple, each part kept as a string; blank nodes are named by integers.
 */
public class Triple implements Serializable {

    private String subject;

    private String predicate;

    private String object;

    public Triple() {
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getPredicate() {
        return predicate;
    }

    public void setPredicate(String predicate) {
        this.predicate = predicate;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Triple)) {
            return false;
        }
        Triple t = (Triple) o;
        // All three parts of this triple must be set: a null part here throws
        // NullPointerException, while a null part only in t just makes the result false.
        return subject.equals(t.subject) && predicate.equals(t.predicate) && object.equals(t.object);
    }

    @Override
    public int hashCode() {
        // Combines the parts as (subject·31 + predicate)·31 + object, so triples equal by the rule
        // above share a hash.
        return (subject.hashCode() * 31 + predicate.hashCode()) * 31 + object.hashCode();
    }
}
