// Stand-in for the Facebook SDK's Profile, which is served only as an AAR: there is no Facebook
// sign-in here, so there is no profile until a test's own call sets one.
package com.facebook;

public class Profile {
    private static Profile sCurrentProfile;

    private final String mId;

    public Profile(String id) {
        mId = id;
    }

    public static Profile getCurrentProfile() {
        return sCurrentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        // Only stores the profile; the SDK also caches it and notifies profile trackers.
        sCurrentProfile = profile;
    }

    public String getId() {
        return mId;
    }
}
