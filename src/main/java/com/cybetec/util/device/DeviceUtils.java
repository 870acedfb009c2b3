/*
 * Static device facts whose public fields stay null, zero or false until AppModule fills them,
 * plus helpers that read such facts from a Context. Template reads sDeviceId, sVersion,
 * sPackageName and sAdvertiserId to fill its field keys.
 */
package com.cybetec.util.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

/**
 * Device constants, set by AppModule when the app starts.
 */
public class DeviceUtils {
    public static String sDeviceId;
    public static String sPackageName;
    public static boolean sIsTabletDevice;
    public static String sVersion;
    public static int sVersionCode;
    public static int sIntVersion;
    public static SimpleDateFormat sDateFormat;
    public static SimpleDateFormat sTimeFormat;
    public static SimpleDateFormat sDateTimeFormat;
    public static String sAdvertiserId;

    /**
     * The value of a manifest meta-data entry, or null when there is none.
     */
    public static String getMetadata(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and a missing key both give null. Bundle.getString also
            // gives null for a value that is not a string.
            return (info.metaData != null) ? info.metaData.getString(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The device's ANDROID_ID, or a random UUID when it has none; never "020000000000".
     */
    public static String obtainDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId) || "020000000000".equals(deviceId)) {
            // Gives a new UUID on each call, so the caller must save the result to keep one id
            // across launches.
            deviceId = UUID.randomUUID().toString();
        }
        return deviceId;
    }

    public static boolean isTelevision(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // The mask keeps only the type bits of uiMode, dropping the night-mode bits before the
        // comparison.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static boolean isHebrewLang() {
        String language = Locale.getDefault().getLanguage();
        // Both "iw" and "he" count, because Locale may report either code for Hebrew.
        return "iw".equals(language) || "he".equals(language);
    }

    /**
     * "3.1.2" gives 30102: two digits each for the minor and the patch number.
     */
    public static int appVersion2Int(String version) {
        String[] parts = version.split("\\.");
        int result = 0;
        for (int i = 0; i < 3; i++) {
            // For example, "3.1" goes 3, then 301, then 30100, with the missing patch taken as 0.
            // Parts after the third are ignored, a part that is not a number throws
            // NumberFormatException, and a part of 100 or more carries into the next slot, so
            // "1.100" gives 20000.
            result = result * 100 + ((i < parts.length) ? Integer.parseInt(parts[i]) : 0);
        }
        return result;
    }
}
