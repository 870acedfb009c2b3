/*
 * A single Billing is made when the class loads. init stores an activity and a key, and destroy
 * clears both.
 */
package com.cybetec.billing;

import android.app.Activity;
import android.content.Intent;

/**
 * In-app billing, one for the app; started only when the build has a billing key.
 */
public class Billing {
    private static final Billing sInstance = new Billing();

    private Activity mActivity;
    private String mKey;

    public static Billing getInstance() {
        return sInstance;
    }

    public void init(Activity activity, String key) {
        mActivity = activity;
        mKey = key;
    }

    public void destroy() {
        mActivity = null;
        mKey = null;
    }

    /**
     * True when the result answers a purchase flow; this code starts none.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false, so a caller leaves every result to its own handling or to the platform's.
        return false;
    }
}
