// Stand-in for the Facebook SDK's AccessToken, which is served only as an AAR: there is no
// Facebook sign-in here, so the app is logged out until a test's own call sets a token. Setting
// one tells every tracker.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class AccessToken {
    private static AccessToken sCurrentAccessToken;
    static final List<AccessTokenTracker> sTrackers = new ArrayList<>();

    private final String mToken;

    /**
     * Keeps only the token string; the Facebook SDK's constructor also takes application id, user
     * id and permissions.
     */
    public AccessToken(String token) {
        mToken = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken oldAccessToken = sCurrentAccessToken;
        sCurrentAccessToken = accessToken;
        for (AccessTokenTracker tracker : new ArrayList<>(sTrackers)) {
            tracker.onCurrentAccessTokenChanged(oldAccessToken, accessToken);
        }
    }

    public String getToken() {
        return mToken;
    }
}
