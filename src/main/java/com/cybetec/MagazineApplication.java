/*
 * Makes the process's single AppModule as the application starts and attaches it, so every
 * activity reaches the same instance through getAppModule.
 */
package com.cybetec;

import android.app.Application;

import com.cybetec.module.application.AppModule;

/**
 * Creates the app-wide AppModule when the process starts.
 */
public class MagazineApplication extends Application {
    private AppModule mAppModule;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppModule = new AppModule();
        mAppModule.attach(this);
    }

    public AppModule getAppModule() {
        return mAppModule;
    }
}
