/*
 * One Portal is made when the class loads. It keeps the latest Facebook session and push token it
 * has been told, and logs each change. updateFacebook overwrites both session fields on every
 * call. onPushTokenChanged reads the token from PushWooshManager instead of taking it as an
 * argument, so it must run after the new token is stored there.
 */
package com.cybetec.services.portal;

import com.cybetec.services.push.PushWooshManager;
import com.cybetec.util.LogSystem;
import com.facebook.Profile;

/**
 * The app's client of the user portal. It keeps what the portal is to be told; the portal
 * server's protocol is not part of this code.
 */
public class Portal {
    /**
     * Told whether a portal call succeeded.
     */
    public interface ActionListener {
        void onFinished(boolean success);
    }

    private static final Portal sInstance = new Portal();

    private String mFacebookToken;
    private Profile mFacebookProfile;
    private String mPushToken;

    public static Portal getInstance() {
        return sInstance;
    }

    /**
     * Keeps the Facebook session; a null token means logged out.
     */
    public void updateFacebook(String accessToken, Profile profile) {
        mFacebookToken = accessToken;
        mFacebookProfile = profile;
        // The log shows only the login state and the profile id, never the token.
        LogSystem.d("Portal: facebook " + ((accessToken != null) ? "logged in" : "logged out")
                + ", profile " + ((profile != null) ? profile.getId() : null));
    }

    /**
     * Keeps the saved push token as the one to register.
     */
    public void onPushTokenChanged() {
        mPushToken = PushWooshManager.getPushToken();
        LogSystem.d("Portal: push token " + mPushToken);
    }
}
