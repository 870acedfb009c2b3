/*
 * Has two debug overloads: one always logs under the "cybetec" tag, and the other logs under the
 * Tag constant's name, for example "MODULE".
 */
package com.cybetec.util;

import android.util.Log;

/**
 * The app's debug log, over android.util.Log.
 */
public class LogSystem {
    public enum Tag {
        MODULE,
        ANALYTICS
    }

    private static final String TAG = "cybetec";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(Tag tag, String message) {
        Log.d(tag.name(), message);
    }
}
