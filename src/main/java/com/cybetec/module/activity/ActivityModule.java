/*
 * Per-activity companion to AppModule that passes MagazineActivity lifecycle events on to billing,
 * maps and the Facebook manager. AppModule.attachActivity calls onAttach and then
 * onTemplateChanged. AppModule.detachActivity calls onDetach, which releases the Facebook manager
 * and drops the AppModule reference. Billing is set up in onCreate and torn down in onDestroy.
 * Most of the other lifecycle methods only log.
 */
package com.cybetec.module.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybetec.BuildConfig;
import com.cybetec.MagazineActivity;
import com.cybetec.billing.Billing;
import com.cybetec.model.TemplateUrl;
import com.cybetec.module.application.AppModule;
import com.cybetec.module.templateui.TemplateUIModule;
import com.cybetec.util.LogSystem;
import com.cybetec.util.device.DeviceUtils;
import com.google.android.gms.maps.MapsInitializer;

public class ActivityModule implements ActivityCallbacks {
    private MagazineActivity mActivity;
    private TemplateUIModule mTemplateUIModule;
    /**
     * Set by onAttach and cleared by onDetach; onActivityResult and onDetach dereference it, so
     * calls to them belong between those two.
     */
    private AppModule mAppModule;

    public ActivityModule(MagazineActivity activity) {
        mActivity = activity;
        LogSystem.d(LogSystem.Tag.MODULE, "ActivityModule: constructor");
    }

    public MagazineActivity getContext() {
        return mActivity;
    }

    public void onAttach(AppModule app) {
        mAppModule = app;
        // Paired with destroy in onDetach, so each attach/detach cycle creates and releases the
        // Facebook manager's state once.
        mAppModule.getFacebook().create();
    }

    public void onDetach() {
        mAppModule.getFacebook().destroy();
        mAppModule = null;
    }

    public void onTemplateChanged(TemplateUrl url) {
        LogSystem.d(LogSystem.Tag.MODULE, "ActivityModule: onTemplateChanged");
        // Each template change builds a fresh TemplateUIModule for this activity and replaces the
        // previous one.
        mTemplateUIModule = new TemplateUIModule(mActivity, url);
    }

    @Override
    public void onCreate(Bundle savedState) {
        LogSystem.d(LogSystem.Tag.MODULE, "ActivityModule: onCreate");
        // Billing is initialised only when a key is configured, but onDestroy calls destroy on the
        // billing singleton either way.
        if (BuildConfig.BILLING_KEY != null) {
            Billing.getInstance().init(mActivity, BuildConfig.BILLING_KEY);
        }

        // Maps are initialised only when the manifest carries the geo API key meta-data entry.
        if (DeviceUtils.getMetadata(mActivity, "com.google.android.geo.API_KEY") != null) {
            MapsInitializer.initialize(mActivity);
        }
    }

    @Override
    public void onDestroy() {
        LogSystem.d(LogSystem.Tag.MODULE, "ActivityModule: onDestroy");
        Billing.getInstance().destroy();
    }

    @Override
    public void onStart() {
        LogSystem.d(LogSystem.Tag.MODULE, "ActivityModule: onStart");
    }

    @Override
    public void onStop() {
        LogSystem.d(LogSystem.Tag.MODULE, "ActivityModule: onStop");
    }

    @Override
    public void onResume() {
        LogSystem.d(LogSystem.Tag.MODULE, "ActivityModule: onResume");
    }

    @Override
    public void onPause() {
        LogSystem.d(LogSystem.Tag.MODULE, "ActivityModule: onPause");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogSystem.d(LogSystem.Tag.MODULE, "ActivityModule: onSaveInstanceState");
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        LogSystem.d(LogSystem.Tag.MODULE, "ActivityModule: onActivityResult");
        // Billing reports whether it consumed the result. The Facebook manager receives every
        // result as well, but only billing's answer is returned.
        boolean processed = Billing.getInstance().handleActivityResult(requestCode, resultCode, data);
        mAppModule.getFacebook().onActivityResult(requestCode, resultCode, data);
        return processed;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
