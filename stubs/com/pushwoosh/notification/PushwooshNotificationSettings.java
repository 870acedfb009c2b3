// Stand-in for Pushwoosh's notification settings, which are served only as an AAR: it keeps the
// settings it is given; no notification is shown here.
package com.pushwoosh.notification;

/**
 * Settings are only stored; Pushwoosh applies them to the notifications it shows.
 */
public class PushwooshNotificationSettings {
    private static int sIconBackgroundColor;
    private static boolean sMultiNotificationMode;
    private static boolean sNotificationsEnabled = true;

    public static void setNotificationIconBackgroundColor(int color) {
        sIconBackgroundColor = color;
    }

    public static void setMultiNotificationMode(boolean on) {
        sMultiNotificationMode = on;
    }

    public static void enableNotifications(boolean on) {
        sNotificationsEnabled = on;
    }
}
