/*
 * Static URL helpers: subUrl cuts trailing path segments as plain text, and getHost reads the host
 * through android.net.Uri.
 */
package com.cybetec.util.uri;

import android.net.Uri;

public class UriUtils {
    /**
     * Drops the last count path segments: "https://h/a/b/c" with 2 gives "https://h/a".
     */
    public static String subUrl(String url, int count) {
        for (int i = 0; i < count; i++) {
            // With fewer slashes left than count, lastIndexOf gives -1 and substring throws.
            url = url.substring(0, url.lastIndexOf('/'));
        }
        return url;
    }

    public static String getHost(String url) {
        return Uri.parse(url).getHost();
    }
}
