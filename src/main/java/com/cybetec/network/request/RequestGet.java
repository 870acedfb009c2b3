/*
 * Immutable holder of the url string that HttpClientTask opens.
 */
package com.cybetec.network.request;

/**
 * An HTTP GET of a url.
 */
public class RequestGet {
    private final String mUrl;

    public RequestGet(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
