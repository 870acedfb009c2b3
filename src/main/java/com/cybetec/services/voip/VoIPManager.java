/*
 * Keeps the context, the key and secret pair and the user id in final fields fixed at
 * construction.
 */
package com.cybetec.services.voip;

import android.content.Context;

/**
 * Voice calls over the Sinch service; made only when the build has a Sinch key.
 */
public class VoIPManager {
    private final Context mContext;
    private final String mAppKey;
    private final String mAppSecret;
    private final String mUserId;

    public VoIPManager(Context context, String appKey, String appSecret, String userId) {
        mContext = context;
        mAppKey = appKey;
        mAppSecret = appSecret;
        mUserId = userId;
    }

    public void start() {
    }
}
