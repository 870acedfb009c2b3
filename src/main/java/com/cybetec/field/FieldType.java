/*
 * Plain enum of seven control kinds, with no data or methods.
 */
package com.cybetec.field;

/**
 * The kind of control a field is edited with.
 */
public enum FieldType {
    COMMON,
    CHECKBOX,
    RADIO,
    PICKER,
    COMBO,
    PRODUCT,
    ARTICLE
}
