/*
 * Has exactly two constants and carries no data of its own.
 */
package com.cybetec;

/**
 * Which edition of a template is loaded: the published one or the editor's draft.
 */
public enum TemplateMode {
    PUBLISHED,
    DRAFT
}
