/*
 * MagazineActivity calls each method from its matching lifecycle step. A false from either boolean
 * method lets the activity's own super handling run.
 */
package com.cybetec.module.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * The activity lifecycle calls that the activity forwards to its module.
 */
public interface ActivityCallbacks {
    void onCreate(Bundle savedState);

    void onDestroy();

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    /**
     * Called after super has saved its state, so both write into the same bundle.
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * True when the result was handled.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * True when the back press was consumed.
     */
    boolean onBackPressed();
}
