/*
 * Plain enum of the two things a picker chooses, with no data.
 */
package com.cybetec.field;

/**
 * What a picker field picks.
 */
public enum FieldPickerType {
    DATE,
    EXPIRATION
}
