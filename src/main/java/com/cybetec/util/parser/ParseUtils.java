/*
 * Static JSON helper; isNull is checked first because optString alone turns a JSON null into the
 * text "null".
 */
package com.cybetec.util.parser;

import org.json.JSONObject;

public class ParseUtils {
    /**
     * The value as a string, or null when the key is missing or holds JSON null.
     */
    public static String optString(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }
}
