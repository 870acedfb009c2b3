/*
 * Adds a lookup by tag id to Data. The article id passed in becomes Data's final id.
 */
package com.cybetec.model.data;

/**
 * An article whose data comes from outside the template, e.g. a remote JSON item.
 */
public abstract class ExternalData extends Data {
    public ExternalData(String articleId) {
        super(articleId);
    }

    /**
     * The article's value for a template tag, or null.
     */
    public abstract String getExternalTagData(int tagId);
}
