/*
 * Builds the server root by putting the https scheme before the build's SERVER value.
 */
package com.cybetec;

public final class Config {
    /**
     * The app server's root url, e.g. "https://il1.appserver.example".
     */
    public static String getServicesURL() {
        return "https://" + BuildConfig.SERVER;
    }
}
