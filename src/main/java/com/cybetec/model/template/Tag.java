/*
 * Immutable pair of a numeric id, which Template.findTagById matches, and a name.
 */
package com.cybetec.model.template;

/**
 * A template tag: a named slot of an article's data.
 */
public class Tag {
    public final int id;
    public final String name;

    public Tag(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
