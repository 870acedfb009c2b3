/*
 * Keeps the Context handed to init, replacing any earlier one on each call.
 */
package com.cybetec.util.font;

import android.content.Context;

/**
 * The app's fonts; the template's fonts are loaded through it.
 */
public class Fonts {
    private Context mContext;

    public void init(Context context) {
        mContext = context;
    }
}
