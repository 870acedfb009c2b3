/*
 * Keeps the context given at construction and holds nothing else.
 */
package com.cybetec.services.location;

import android.content.Context;

/**
 * Gives the template the device's location.
 */
public class GpsManager {
    private final Context mContext;

    public GpsManager(Context context) {
        mContext = context;
    }
}
