/*
 * Keeps listeners, and between create and destroy also a callback manager and an access-token
 * tracker. The tracker reports each token change to every listener in the order they were added.
 * It passes a null token on logout and the profile current at that moment. getUserId and isLogged
 * read the SDK's current profile and token directly, so they answer whether or not create has run.
 */
package com.cybetec.services;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the Facebook session while an activity is attached (create to destroy) and tells the
 * listeners each change.
 */
public class FacebookManager {
    /**
     * Told the new session: its access token, or null when logged out, and the profile.
     */
    public interface FacebookListener {
        void onSessionChanged(String accessToken, Profile profile);
    }

    private final List<FacebookListener> mListeners = new ArrayList<>();
    private CallbackManager mCallbackManager;
    private AccessTokenTracker mTokenTracker;

    public FacebookManager(String appId) {
    }

    public void addListener(FacebookListener listener) {
        mListeners.add(listener);
    }

    public void create() {
        mCallbackManager = CallbackManager.Factory.create();
        // Creating the tracker starts it tracking, so changes are reported from here until destroy
        // stops it.
        mTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                String token = (currentAccessToken != null) ? currentAccessToken.getToken() : null;
                for (FacebookListener listener : mListeners) {
                    listener.onSessionChanged(token, Profile.getCurrentProfile());
                }
            }
        };
    }

    public void destroy() {
        // create must have run first, because the tracker is used here without a null check.
        mTokenTracker.stopTracking();
        mTokenTracker = null;
        mCallbackManager = null;
    }

    /**
     * Passes the result on to Facebook, whose login flow may be waiting for it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public String getUserId() {
        Profile profile = Profile.getCurrentProfile();
        return (profile != null) ? profile.getId() : null;
    }

    public boolean isLogged() {
        return AccessToken.getCurrentAccessToken() != null;
    }
}
