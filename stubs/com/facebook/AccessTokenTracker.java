// Stand-in for the Facebook SDK's AccessTokenTracker, which is served only as an AAR: it tracks
// from its creation until stopTracking.
package com.facebook;

public abstract class AccessTokenTracker {
    public AccessTokenTracker() {
        // Registers in AccessToken.sTrackers, whereas the SDK listens for a local broadcast of
        // token changes.
        AccessToken.sTrackers.add(this);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        AccessToken.sTrackers.remove(this);
    }
}
