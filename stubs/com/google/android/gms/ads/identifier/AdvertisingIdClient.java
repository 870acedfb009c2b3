// Stand-in for Google Play services' advertising id client, which is not served here: there are
// no Play services, so it throws, as the real client does without them, unless a test sets an
// answer.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static class Info {
        private final String mId;
        private final boolean mLimitAdTrackingEnabled;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            mId = advertisingId;
            mLimitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return mId;
        }

        public boolean isLimitAdTrackingEnabled() {
            return mLimitAdTrackingEnabled;
        }
    }

    /**
     * Static and shared: an answer set by one test stays until set again, and setting null
     * restores the throw.
     */
    private static Info sAnswer;

    /**
     * For tests only: the answer to give instead of failing.
     */
    public static void setAnswer(Info answer) {
        sAnswer = answer;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // The real client also blocks and must not run on the main thread; this stub returns at
        // once.
        if (sAnswer == null) {
            throw new IOException("Google Play services are not available");
        }
        return sAnswer;
    }
}
