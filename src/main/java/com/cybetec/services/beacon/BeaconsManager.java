/*
 * Keeps the context given at construction and holds nothing else.
 */
package com.cybetec.services.beacon;

import android.content.Context;

/**
 * Watches for the template's beacons.
 */
public class BeaconsManager {
    private final Context mContext;

    public BeaconsManager(Context context) {
        mContext = context;
    }
}
