/*
 * Holds two global scale factors, both 1.0 until set, and helpers for url schemes.
 */
package com.cybetec.util;

public class Utils {
    /**
     * Set once the device is known: how much layouts and fonts are scaled.
     */
    public static float sDimensionScale = 1.0f;
    public static float sFontScale = 1.0f;

    public static String buildUrl(String scheme, String rest) {
        return scheme + "://" + rest;
    }

    /**
     * "myapp://page/7" with "cmd" gives "cmd://page/7"; a url without a scheme gets the new one.
     */
    public static String replaceScheme(String url, String scheme) {
        int index = url.indexOf("://");
        return buildUrl(scheme, (index < 0) ? url : url.substring(index + 3));
    }
}
