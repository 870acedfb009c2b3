// Stand-in for the BlueKai SDK (Oracle data pixel), which is not served as a jar: it logs what it
// is given under the tag "BlueKai" and sends nothing.
package com.bluekai.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class BlueKai {
    public interface DataPostedListener {
    }

    private static final String TAG = "BlueKai";
    private static BlueKai sInstance;

    public static BlueKai getInstance(Activity activity, Context context, boolean devMode, boolean httpsEnabled,
                                      String siteId, String appVersion, DataPostedListener listener,
                                      Handler handler, boolean useWebView) {
        sInstance = new BlueKai();
        Log.d(TAG, "init appVersion=" + appVersion);
        return sInstance;
    }

    public static BlueKai getInstance() {
        return sInstance;
    }

    public void setSiteId(String siteId) {
        Log.d(TAG, "siteId " + siteId);
    }

    public void put(String key, String value) {
        Log.d(TAG, "put " + key + "=" + value);
    }
}
