/*
 * Starts MagazineActivity with a launcher intent, adding the l extra only when that system
 * property is set, then prints every captured log line from DEBUG upward as its tag and message.
 */
package com.cybetec;

import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as a tap on its icon would, or through a deep link given as
 * -Dl=..., and prints what it logged. Surefire runs it only when named: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (System.getProperty("l") != null) {
            intent.putExtra("l", System.getProperty("l"));
        }
        Robolectric.buildActivity(MagazineActivity.class, intent).setup();

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Log.DEBUG is 3 and VERBOSE is 2, so only verbose lines are left out.
            if (item.type >= Log.DEBUG) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
