/*
 * Keeps the context passed to its constructor for its whole life and stores nothing else.
 */
package com.cybetec.module.application;

import android.content.Context;

/**
 * Resources shared by every template, read from the app's context.
 */
public class StaticResources {
    private final Context mContext;

    public StaticResources(Context context) {
        mContext = context;
    }
}
