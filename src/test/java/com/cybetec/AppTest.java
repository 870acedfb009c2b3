/*
 * Boots the app under Robolectric and checks startup, activity wiring, and the push, template and
 * Facebook paths, mostly through what ShadowLog captured under each tag. The application and its
 * startup run before each test body, so the first assertions read state that startup already left.
 * Static values the tests change, such as the default template, the ad id answer and the Facebook
 * session, are put back in finally blocks so they don't carry into other tests.
 */
package com.cybetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.cybetec.model.TemplateUrl;
import com.cybetec.module.application.AppModule;
import com.cybetec.module.application.Preferences;
import com.cybetec.module.templateui.TemplateUIModule;
import com.cybetec.services.data.ExternalManagers;
import com.cybetec.services.push.PushWooshManager;
import com.cybetec.util.device.DeviceUtils;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app as Robolectric starts it: MagazineApplication, then MagazineActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Prefix of the default template links; each expected link adds a template id and
     * "/1/published/template.zip".
     */
    private static final String DEFAULT_TEMPLATES = "https://il1.appserver.example/devices/emb/emb/";

    /**
     * Returns the captured messages of one tag in logging order; it is public and static so other
     * test classes can import it.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * What follows the prefix in each message of the tag that starts with it.
     */
    private static List<String> logs(String tag, String prefix) {
        List<String> rests = new ArrayList<>();
        for (String message : logs(tag)) {
            if (message.startsWith(prefix)) {
                rests.add(message.substring(prefix.length()));
            }
        }
        return rests;
    }

    /**
     * The cast holds only while the application Robolectric created is a MagazineApplication.
     */
    private static AppModule appModule() {
        return ((MagazineApplication) RuntimeEnvironment.getApplication()).getAppModule();
    }

    @Test
    public void appStartSavesTheDeviceIdAndLoadsTheCellTemplate() {
        // Startup has already saved a device id and copied it into DeviceUtils, and the phone
        // screen chose the cell template.
        Preferences prefs = Preferences.getInstance();
        String deviceId = prefs.getDeviceId();
        assertNotNull(deviceId);
        assertEquals(deviceId, DeviceUtils.sDeviceId);
        assertFalse(DeviceUtils.sIsTabletDevice);
        assertEquals(30000, DeviceUtils.sIntVersion);
        // contains rather than equals, since startup logs other MODULE lines too.
        assertTrue(logs("MODULE").contains("TemplateModule: create " + DEFAULT_TEMPLATES
                + "9fe586e2-d9e0-4ddf-a646-92cc060b1a39/1/published/template.zip"));

        // A fresh AppModule attaching again must find the saved id and keep it.
        new AppModule().attach(RuntimeEnvironment.getApplication());
        assertEquals(deviceId, prefs.getDeviceId());

        // This stored id is not kept: the next attach replaces it, and DeviceUtils follows the new
        // value.
        prefs.setDeviceId("020000000000");
        new AppModule().attach(RuntimeEnvironment.getApplication());
        assertNotEquals("020000000000", prefs.getDeviceId());
        assertEquals(prefs.getDeviceId(), DeviceUtils.sDeviceId);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletScreenGetsThePadTemplate() {
        // The sw600dp qualifier is what makes DeviceUtils report a tablet.
        assertTrue(DeviceUtils.sIsTabletDevice);
        // Clearing the stored default makes createDefault pick again for this screen rather than
        // return what startup chose; the finally clears it again so later tests don't get the pad
        // template.
        TemplateUrl.setDefaultTemplate(null);
        try {
            assertEquals(DEFAULT_TEMPLATES + "399d7a06-ae79-49f2-b5ac-c647556ba76b/1/published/template.zip",
                    TemplateUrl.createDefault().getTemplateUrl());
        } finally {
            TemplateUrl.setDefaultTemplate(null);
        }
    }

    @Test
    public void advertiserIdWithLimitedTrackingIsNULL() throws InterruptedException {
        // The second Info argument turns limited ad tracking on, and the app must then record the
        // id as the text "NULL", not "ad-1".
        AdvertisingIdClient.setAnswer(new AdvertisingIdClient.Info("ad-1", true));
        try {
            new AppModule().attach(RuntimeEnvironment.getApplication());
            // The id arrives asynchronously, so this polls up to 500 times at 10 ms, about 5 s,
            // and stops as soon as the id is set.
            for (int i = 0; i < 500 && DeviceUtils.sAdvertiserId == null; i++) {
                Thread.sleep(10);
            }
            assertEquals("NULL", DeviceUtils.sAdvertiserId);
        } finally {
            AdvertisingIdClient.setAnswer(null);
            DeviceUtils.sAdvertiserId = null;
        }
    }

    @Test
    public void activityAttachesForwardsItsLifecycleAndDetaches() {
        // setup() drives create, start and resume, after which the activity module's context is
        // this activity.
        ActivityController<MagazineActivity> controller = Robolectric.buildActivity(MagazineActivity.class).setup();
        MagazineActivity activity = controller.get();
        assertSame(activity, appModule().getActivityModule().getContext());

        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 5);
        // RESULT_OK is -1, so the Facebook tag must log request code 5 with -1.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertEquals(List.of("onActivityResult 5 -1"), logs("Facebook"));

        controller.saveInstanceState(new Bundle());
        // Back press must finish the activity; after destroy the app module no longer holds an
        // activity module.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertNull(appModule().getActivityModule());

        // The full order matters: onTemplateChanged reaches the module between its constructor and
        // onCreate.
        assertEquals(List.of("constructor", "onTemplateChanged", "onCreate", "onStart", "onResume", "onActivityResult",
                "onSaveInstanceState", "onPause", "onStop", "onDestroy"), logs("MODULE", "ActivityModule: "));
    }

    @Test
    public void deepLinksAndPushTapsBecomeCommands() {
        ActivityController<MagazineActivity> controller = Robolectric.buildActivity(MagazineActivity.class,
                new Intent().putExtra("l", "myapp://page/7")).setup();
        controller.newIntent(new Intent().putExtra("PUSH_RECEIVE_EVENT", "{\"ll\":\"app://x/1\"}"));
        controller.newIntent(new Intent().putExtra("PUSH_RECEIVE_EVENT", "{\"title\":\"t\"}")
                .putExtra("l", "app://y/2"));

        assertEquals(List.of("cmd://page/7", "cmd://x/1", "cmd://y/2"), logs("cybetec", "MagazineActivity: command "));
    }

    @Test
    public void templateChangeGivesTheActivityANewTemplateUI() {
        Robolectric.buildActivity(MagazineActivity.class).setup();
        TemplateUIModule ui = ExternalManagers.getUI();

        // The cybetec scheme is turned into https in the created template link.
        appModule().onTemplateChanged(TemplateUrl.fromHtmlLink("cybetec://h.example/devices/a/b/g/2/published/template.zip"));

        // A template change must destroy the old template module before creating the new one, then
        // tell the activity module and replace the UI held by ExternalManagers.
        assertNotSame(ui, ExternalManagers.getUI());
        List<String> module = logs("MODULE");
        assertEquals(List.of("TemplateModule: destroy",
                "TemplateModule: create https://h.example/devices/a/b/g/2/published/template.zip",
                "ActivityModule: onTemplateChanged"), module.subList(module.size() - 3, module.size()));
    }

    @Test
    public void pushTokenIsSavedAndTellsThePortalOnce() {
        // Startup obtained a token, saved it and reported it to the portal exactly once.
        String token = Preferences.getInstance().getPushToken();
        assertNotNull(token);
        assertEquals(token, PushWooshManager.getPushToken());
        assertEquals(List.of(token), logs("cybetec", "Portal: push token "));

        List<String> told = new ArrayList<>();
        // A manager built after the token is saved must not pass it to its listener again.
        new PushWooshManager(RuntimeEnvironment.getApplication(), told::add);
        assertTrue(told.isEmpty());

        assertTrue(PushWooshManager.arePushesEnabled());
        PushWooshManager.enablePushes(false);
        assertFalse(PushWooshManager.arePushesEnabled());

        Activity activity = Robolectric.buildActivity(MagazineActivity.class).setup().get();
        // alertToken must show a dialog whose view is an EditText holding the token.
        new PushWooshManager(activity, null).alertToken(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(token, ((EditText) shadowOf(dialog).getView()).getText().toString());
    }

    @Test
    public void facebookSessionReachesThePortal() {
        ActivityController<MagazineActivity> controller = Robolectric.buildActivity(MagazineActivity.class).setup();
        assertFalse(appModule().isLoggedInFB());
        try {
            // The profile is set first, so it is current by the time the token change reaches the
            // trackers.
            Profile.setCurrentProfile(new Profile("42"));
            AccessToken.setCurrentAccessToken(new AccessToken("fb-token"));

            assertTrue(appModule().isLoggedInFB());
            assertEquals("42", appModule().getFacebookProfileId());
            assertTrue(logs("cybetec").contains("Portal: facebook logged in, profile 42"));
        } finally {
            // The Facebook stubs keep static state, so the session is cleared whatever the
            // outcome.
            controller.pause().stop().destroy();
            AccessToken.setCurrentAccessToken(null);
            Profile.setCurrentProfile(null);
        }
    }
}
