/*
 * Base of all article data. Each subclass's constructor fixes the id once.
 */
package com.cybetec.model.data;

/**
 * An article's data, as the template shows it.
 */
public abstract class Data {
    public final String id;

    protected Data(String id) {
        this.id = id;
    }
}
