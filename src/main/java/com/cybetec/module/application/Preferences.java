/*
 * Wraps one private SharedPreferences file named "preferences" that holds the device id, the push
 * token and the push switch. getInstance makes the instance lazily under a lock. Every getter and
 * setter goes through mPrefs, which only init sets.
 */
package com.cybetec.module.application;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings. init must run before any other call.
 */
public class Preferences {
    private static final String DEVICE_ID = "deviceId";
    private static final String PUSH_TOKEN = "pushToken";
    private static final String PUSHES_ENABLED = "pushesEnabled";

    private static Preferences sInstance;

    private SharedPreferences mPrefs;

    public static synchronized Preferences getInstance() {
        if (sInstance == null) {
            sInstance = new Preferences();
        }
        return sInstance;
    }

    public void init(Context context) {
        mPrefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        // Null until setDeviceId has stored a value.
        return mPrefs.getString(DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after it already sees the new value.
        mPrefs.edit().putString(DEVICE_ID, deviceId).apply();
    }

    public String getPushToken() {
        return mPrefs.getString(PUSH_TOKEN, null);
    }

    public void setPushToken(String pushToken) {
        mPrefs.edit().putString(PUSH_TOKEN, pushToken).apply();
    }

    /**
     * Pushes are enabled until the user turns them off.
     */
    public boolean arePushesEnabled() {
        return mPrefs.getBoolean(PUSHES_ENABLED, true);
    }

    public void enablePushes(boolean enable) {
        mPrefs.edit().putBoolean(PUSHES_ENABLED, enable).apply();
    }
}
