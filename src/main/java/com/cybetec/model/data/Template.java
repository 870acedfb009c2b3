/*
 * Holds the template's tags and the articles added from outside, and fills placeholders in
 * strings. formatStringWithFields runs a chain of literal replacements: first the two caller
 * values, then the app-wide values from DeviceUtils.
 */
package com.cybetec.model.data;

import com.cybetec.field.FieldName;
import com.cybetec.model.template.Tag;
import com.cybetec.util.device.DeviceUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The loaded template's model: its tags, and the articles added from outside it.
 */
public class Template {
    private final List<Tag> mTags;
    private final List<ExternalData> mExternalDatas = new ArrayList<>();

    public Template(List<Tag> tags) {
        mTags = tags;
    }

    /**
     * Linear scan that returns the first tag with that id, or null when none matches.
     */
    public Tag findTagById(int tagId) {
        for (Tag tag : mTags) {
            if (tag.id == tagId) {
                return tag;
            }
        }
        return null;
    }

    public void addExternalData(ExternalData data) {
        mExternalDatas.add(data);
    }

    /**
     * Puts the two values in place of "$1$" and "$2$", and the app's own values in place of their
     * field keys, e.g. "$DeviceId$". A key with no value and all other text stay. With encode,
     * the values put in are url-encoded. A null format gives null.
     */
    public String formatStringWithFields(String format, String fieldValue1, String fieldValue2, boolean encode) {
        if (format == null) {
            return null;
        }
        // Caller values go in first, so an unencoded value that holds a field key has that key
        // replaced too. Encoding turns "$" into "%24", so an encoded value no longer matches any
        // key.
        String result = replace(format, "$1$", fieldValue1, encode);
        result = replace(result, "$2$", fieldValue2, encode);
        result = replace(result, FieldName.DEVICE_ID.key, DeviceUtils.sDeviceId, encode);
        result = replace(result, FieldName.APP_VERSION.key, DeviceUtils.sVersion, encode);
        result = replace(result, FieldName.PACKAGE_NAME.key, DeviceUtils.sPackageName, encode);
        return replace(result, FieldName.ADVERTISER_ID.key, DeviceUtils.sAdvertiserId, encode);
    }

    private static String replace(String text, String key, String value, boolean encode) {
        if (value == null) {
            return text;
        }
        // String.replace swaps every occurrence. For example, "q=$1$" with "a b" and encode gives
        // "q=a+b", because URLEncoder writes a space as "+".
        return text.replace(key, encode ? URLEncoder.encode(value, StandardCharsets.UTF_8) : value);
    }
}
