/*
 * One method, called with the new token each time the token changes.
 */
package com.cybetec.services.push;

/**
 * Told when the push token changes.
 */
public interface PushTokenListener {
    void onPushTokenChanged(String pushToken);
}
