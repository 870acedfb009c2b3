/*
 * The launcher activity makes an ActivityModule in onCreate, forwards each lifecycle step to it,
 * and keeps it registered with the process-wide AppModule until onDestroy. Every intent, whether
 * it started the activity or arrived later, goes to AppModule to be checked for a command. Back
 * presses and activity results go to the module first. They reach the platform's default handling
 * only when the module reports them unhandled.
 */
package com.cybetec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cybetec.module.activity.ActivityModule;
import com.cybetec.module.application.AppModule;
import com.cybetec.util.LogSystem;

/**
 * The launcher activity. Its ActivityModule is attached to the app's AppModule for the activity's
 * whole life and receives every lifecycle call.
 */
public class MagazineActivity extends Activity {
    private ActivityModule mActivityModule;

    private AppModule getAppModule() {
        return ((MagazineApplication) getApplication()).getAppModule();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityModule = new ActivityModule(this);
        // Attached before the module's own onCreate runs, so the app module already holds it
        // during creation.
        getAppModule().attachActivity(mActivityModule);
        mActivityModule.onCreate(savedInstanceState);
        checkIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the one that launched the
        // activity.
        setIntent(intent);
        checkIntent(intent);
    }

    /**
     * A push tap or a deep link gives a "cmd://" command.
     */
    private void checkIntent(Intent intent) {
        String command = getAppModule().checkIntent(intent);
        if (command != null) {
            LogSystem.d("MagazineActivity: command " + command);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityModule.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityModule.onResume();
        getAppModule().onResume();
    }

    @Override
    protected void onPause() {
        // The two modules pause before super, the reverse of the order onResume uses.
        mActivityModule.onPause();
        getAppModule().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mActivityModule.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mActivityModule.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mActivityModule.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (!mActivityModule.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so the app module keeps no module of a destroyed
        // activity.
        mActivityModule.onDestroy();
        getAppModule().detachActivity();
        super.onDestroy();
    }
}
