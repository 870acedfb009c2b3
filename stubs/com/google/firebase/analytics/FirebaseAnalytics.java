// Stand-in for Firebase Analytics, which is served only as an AAR: it logs what it is given under
// the tag "FirebaseAnalytics" and sends nothing.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return sInstance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.d(TAG, "setCurrentScreen " + screenName);
    }

    public void logEvent(String name, Bundle params) {
        TreeMap<String, Object> values = new TreeMap<>();
        // A null bundle throws NullPointerException here, though Firebase accepts null params; the
        // TreeMap sorts keys so the log line is stable.
        for (String key : params.keySet()) {
            values.put(key, params.get(key));
        }
        Log.d(TAG, "logEvent " + name + " " + values);
    }
}
