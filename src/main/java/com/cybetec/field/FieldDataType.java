/*
 * Plain enum of four value kinds, with no data or methods.
 */
package com.cybetec.field;

/**
 * What a field's value holds; only STRING gives a text keyboard.
 */
public enum FieldDataType {
    STRING,
    STRING_INTEGER,
    INTEGER,
    MONEY
}
