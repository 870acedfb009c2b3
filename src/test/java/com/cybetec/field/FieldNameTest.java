/*
 * Plain JUnit checks of the FieldName constants: the template keys they stand for, the Android
 * InputType each field's text box gets, and defaults such as desc, save, type and picker type.
 * InputType values are compile-time constants, so no Robolectric runner is needed.
 */
package com.cybetec.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;

import org.junit.Test;

public class FieldNameTest {
    @Test
    public void keysAndInputTypes() {
        assertEquals("$FirstName$", FieldName.FIRST_NAME.key);
        assertEquals("$PromoDiscount$", FieldName.COUPON_DISCOUNT.key);
        // Types combine a class with variation or flag bits by OR, which is how InputType values
        // are built.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, FieldName.EMAIL.inputType);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, FieldName.PASSWORD.inputType);
        assertEquals(InputType.TYPE_CLASS_NUMBER, FieldName.CARD_CVN.inputType);
        assertEquals(InputType.TYPE_CLASS_PHONE, FieldName.PHONE.inputType);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, FieldName.NOTES.inputType);
        assertEquals(FieldName.NOTES.inputType, FieldName.COMMENT.inputType);
    }

    @Test
    public void defaultsOfTheBuilders() {
        assertEquals("?", FieldName.GENDER.desc);
        assertTrue(FieldName.GENDER.save);
        assertEquals(FieldType.RADIO, FieldName.GENDER.type);
        assertEquals(InputType.TYPE_CLASS_NUMBER, FieldName.GENDER.inputType);
        assertEquals(FieldPickerType.DATE, FieldName.EMAIL.pickerType);
    }
}
