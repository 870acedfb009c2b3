// Stand-in for the Kidoz ads SDK, which is not served as a jar: it logs what it is given under the
// tag "Kidoz". This build has no Kidoz id, so the app does not call it.
package com.kidoz.sdk.api;

import android.content.Context;
import android.util.Log;

public class KidozSDK {
    public static void initialize(Context context, String publisherId, String securityToken) {
        Log.d("Kidoz", "initialize " + publisherId);
    }
}
