/*
 * Builds the application-wide services once for a context and hands them to the activity side
 * through getters. attach must run first: init fills preferences, the static device constants in
 * DeviceUtils, DateUtils and Utils, cookies, ad and analytics SDKs and the optional managers, and
 * then a default template is loaded. onTemplateChanged resets external managers, swaps the
 * TemplateModule and passes the new URL on to any attached ActivityModule. Facebook session
 * changes and push token changes are forwarded to Portal.
 */
package com.cybetec.module.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.bluekai.sdk.BlueKai;
import com.facebook.Profile;
import com.cybetec.BuildConfig;
import com.cybetec.R;
import com.cybetec.cart.Cart;
import com.cybetec.model.TemplateUrl;
import com.cybetec.module.activity.ActivityModule;
import com.cybetec.module.template.TemplateModule;
import com.cybetec.services.FacebookManager;
import com.cybetec.services.beacon.BeaconsManager;
import com.cybetec.services.data.ExternalManagers;
import com.cybetec.services.location.GpsManager;
import com.cybetec.services.portal.Portal;
import com.cybetec.services.push.PushTokenListener;
import com.cybetec.services.push.PushWooshManager;
import com.cybetec.services.voip.VoIPManager;
import com.cybetec.ui.ImageStorage;
import com.cybetec.util.LogSystem;
import com.cybetec.util.Utils;
import com.cybetec.util.device.DateUtils;
import com.cybetec.util.device.DeviceUtils;
import com.cybetec.util.font.Fonts;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.kidoz.sdk.api.KidozSDK;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppModule implements FacebookManager.FacebookListener, PushTokenListener {
    private Context mContext;
    private StaticResources mStaticResources;
    private Preferences mPrefs;
    private TemplateModule mTemplateModule;
    private ActivityModule mActivityModule;
    private BeaconsManager mBeaconsManager;
    private Fonts mFonts;
    private FacebookManager mFacebookManager;
    /**
     * Null unless the manifest has a non-empty PushWoosh app id meta-data entry; checkIntent,
     * onPause and onResume check for null first.
     */
    private PushWooshManager mPushWoosh;
    private ImageStorage mImageStorage;
    /**
     * Null unless BuildConfig.SINCH_APP_KEY is set, so getVoIP can return null.
     */
    private VoIPManager mVoIPManager;
    private GpsManager mGpsManager;

    public Context getContext() {
        return mContext;
    }

    /**
     * Must run before attachActivity, which reads mTemplateModule.
     */
    public void attach(Context context) {
        mContext = context;
        LogSystem.d(LogSystem.Tag.MODULE, "AppModule: create");
        init();

        onTemplateChanged(TemplateUrl.createDefault());
    }

    public void onTemplateChanged(TemplateUrl url) {
        LogSystem.d(LogSystem.Tag.MODULE, "AppModule: onTemplateChanged");

        ExternalManagers.reset();

        // On the first call, from attach, there is no previous module and no activity yet, so only
        // a new TemplateModule is created.
        if (mTemplateModule != null) {
            mTemplateModule.destroy();
        }
        mTemplateModule = new TemplateModule(mContext, url);

        if (mActivityModule != null) {
            mActivityModule.onTemplateChanged(url);
        }
    }

    public void attachActivity(ActivityModule activityModule) {
        LogSystem.d(LogSystem.Tag.MODULE, "AppModule: attachActivity");
        mActivityModule = activityModule;
        // The activity module first gets this AppModule and then the URL of the template already
        // loaded, so an activity attached later catches up with earlier template changes.
        mActivityModule.onAttach(this);
        mActivityModule.onTemplateChanged(mTemplateModule.getTemplateUrl());
    }

    public void detachActivity() {
        LogSystem.d(LogSystem.Tag.MODULE, "AppModule: detachActivity");
        mActivityModule.onDetach();
        mActivityModule = null;
    }

    public String checkIntent(Intent intent) {
        // Returns null when PushWoosh was not configured.
        return (mPushWoosh != null) ? mPushWoosh.checkMessage(intent) : null;
    }

    public void onPause() {
        if (mPushWoosh != null) {
            mPushWoosh.onPause();
        }
    }

    public void onResume() {
        if (mPushWoosh != null) {
            mPushWoosh.onResume();
        }
    }

    public ActivityModule getActivityModule() {
        return mActivityModule;
    }

    public BeaconsManager getBeaconsManager() {
        return mBeaconsManager;
    }

    public FacebookManager getFacebook() {
        return mFacebookManager;
    }

    /**
     * mFacebookManager is always created in init, so these two are usable once attach has run.
     */
    public String getFacebookProfileId() {
        return mFacebookManager.getUserId();
    }

    public boolean isLoggedInFB() {
        return mFacebookManager.isLogged();
    }

    public Fonts getFonts() {
        return mFonts;
    }

    public StaticResources getStaticResources() {
        return mStaticResources;
    }

    public ImageStorage getImageStorage() {
        return mImageStorage;
    }

    public VoIPManager getVoIP() {
        return mVoIPManager;
    }

    public GpsManager getGps() {
        return mGpsManager;
    }

    private void init() {
        mStaticResources = new StaticResources(mContext);
        mPrefs = Preferences.getInstance();
        mPrefs.init(mContext);
        // Must follow mPrefs.init, because it reads the stored device id. It must also precede the
        // BlueKai call below, which reads DeviceUtils.sVersion.
        initDeviceConstants();

        // createInstance has to come before CookieSyncManager.getInstance, which throws if no
        // instance was created.
        CookieSyncManager.createInstance(mContext);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().sync();

        // The KidozSDK is started only when both the id and the token are configured.
        if (BuildConfig.KIDOZ_ID != null && BuildConfig.KIDOZ_TOKEN != null) {
            KidozSDK.initialize(mContext, BuildConfig.KIDOZ_ID, BuildConfig.KIDOZ_TOKEN);
        }

        BlueKai.getInstance(null, mContext, false, true, null, DeviceUtils.sVersion, null, null, false);

        WebView.setWebContentsDebuggingEnabled(false);

        // Initialize cart
        Cart.getInstance().init();

        // Initialize beacons manager
        mBeaconsManager = new BeaconsManager(mContext);

        // Initialize PushWoosh
        String pushWooshAppId = DeviceUtils.getMetadata(mContext, "com.pushwoosh.appid");
        if (!TextUtils.isEmpty(pushWooshAppId)) {
            mPushWoosh = new PushWooshManager(mContext, this);
        }

        mFonts = new Fonts();
        mFonts.init(mContext);

        mImageStorage = new ImageStorage();

        String fbAppId = DeviceUtils.getMetadata(mContext, "com.facebook.sdk.ApplicationId");
        // Unlike PushWoosh and VoIP, this manager is created even when the meta-data is absent.
        // Registering this object routes session changes to onSessionChanged.
        mFacebookManager = new FacebookManager(fbAppId);
        mFacebookManager.addListener(this);

        // Initialize SINCH
        if (BuildConfig.SINCH_APP_KEY != null) {
            mVoIPManager = new VoIPManager(mContext, BuildConfig.SINCH_APP_KEY, BuildConfig.SINCH_APP_SECRET, BuildConfig.SINCH_USER_ID);
            mVoIPManager.start();
        }

        mGpsManager = new GpsManager(mContext);

        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            // The initialization status is not used; the callback is empty.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    private void initDeviceConstants() {
        String deviceId = Preferences.getInstance().getDeviceId();
        // A missing stored id, or one equal to this literal, is replaced by one obtained from the
        // device and persisted, so later launches reuse it.
        if ((deviceId == null) || ("020000000000".equals(deviceId))) {
            deviceId = DeviceUtils.obtainDeviceId(mContext);
            Preferences.getInstance().setDeviceId(deviceId);
        }
        DeviceUtils.sDeviceId = deviceId;
        DeviceUtils.sPackageName = mContext.getPackageName();

        DateUtils.sIs24HourFormat = DateFormat.is24HourFormat(mContext);
        // Tablet mode applies to TV devices, or when the screen_type string resource, which can
        // differ per resource qualifier, reads tablet.
        DeviceUtils.sIsTabletDevice = DeviceUtils.isTelevision(mContext)
                || mContext.getString(R.string.screen_type).equals("tablet");

        DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(mContext);
        String size = "width = " + metrics.widthPixels + ", height = " + metrics.heightPixels;
        if (DeviceUtils.sIsTabletDevice) {
            LogSystem.d("Device is TABLET, " + size);
            // Tablets scale by density against 160 dpi. For example, 320 dpi gives 2.0.
            Utils.sDimensionScale = metrics.densityDpi / 160.0f;
            Utils.sFontScale = 1.5f;
        } else {
            LogSystem.d("Device is CELL, " + size);
            // Phones scale by the shorter screen side against 320 px, regardless of dpi. For
            // example, 1080 x 1920 gives 1080 / 320 = 3.375.
            Utils.sDimensionScale = Math.min(metrics.widthPixels, metrics.heightPixels) / 320.0f;
            Utils.sFontScale = 1.4f;
        }

        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            DeviceUtils.sVersion = pi.versionName;
            DeviceUtils.sVersionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the version falls back to 1.0 and code 0, and
            // sIntVersion below is derived from that fallback name.
            DeviceUtils.sVersion = "1.0";
            DeviceUtils.sVersionCode = 0;
        }

        DeviceUtils.sIntVersion = DeviceUtils.appVersion2Int(DeviceUtils.sVersion);

        DeviceUtils.sDateFormat = (SimpleDateFormat) DateFormat.getDateFormat(mContext);
        DeviceUtils.sTimeFormat = (SimpleDateFormat) DateFormat.getTimeFormat(mContext);
        // Joins the localized date and time patterns with one space, in the default locale.
        DeviceUtils.sDateTimeFormat = new SimpleDateFormat(DeviceUtils.sDateFormat.toLocalizedPattern()
                + " " + DeviceUtils.sTimeFormat.toLocalizedPattern(), Locale.getDefault());

        // Returns at once; sAdvertiserId is filled in later on a background thread, so code
        // reading it right after startup may see its earlier value.
        updateAdvertiserId();
    }

    @Override
    public void onSessionChanged(String accessToken, Profile profile) {
        Portal.getInstance().updateFacebook(accessToken, profile);
    }

    @Override
    public void onPushTokenChanged(String pushToken) {
        // A null token is ignored. Otherwise Portal is told to refresh, and the token itself is
        // not passed along.
        if (pushToken != null) {
            Portal.getInstance().onPushTokenChanged();
        }
    }

    private void updateAdvertiserId() {
        // getAdvertisingIdInfo blocks and may not be called on the main thread, hence the separate
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
                    if (info != null) {
                        // When ad tracking is limited, the id is stored as the literal string
                        // NULL. If info is null or the call throws, sAdvertiserId keeps its
                        // previous value.
                        if (info.isLimitAdTrackingEnabled()) {
                            DeviceUtils.sAdvertiserId = "NULL";
                        } else {
                            DeviceUtils.sAdvertiserId = info.getId();
                        }
                    }
                    LogSystem.d("updateAdvertiserId " + DeviceUtils.sAdvertiserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
