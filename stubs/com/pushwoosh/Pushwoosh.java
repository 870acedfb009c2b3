// Stand-in for the Pushwoosh push service, which is served only as an AAR and whose servers can't
// be reached: registration answers at once with a token made once per process.
package com.pushwoosh;

import com.pushwoosh.exception.RegisterForPushNotificationsException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;

import java.util.UUID;

public class Pushwoosh {
    private static final Pushwoosh sInstance = new Pushwoosh();
    private static final String sPushToken = UUID.randomUUID().toString();

    public static Pushwoosh getInstance() {
        return sInstance;
    }

    public void registerForPushNotifications(Callback<String, RegisterForPushNotificationsException> callback) {
        // Succeeds at once on the caller's thread; Pushwoosh answers asynchronously after reaching
        // its servers.
        callback.process(Result.<String, RegisterForPushNotificationsException>fromData(sPushToken));
    }
}
