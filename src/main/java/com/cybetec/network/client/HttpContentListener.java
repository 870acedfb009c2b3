/*
 * HttpClientTask calls exactly one of these methods, on the main thread, for each started request.
 */
package com.cybetec.network.client;

/**
 * Told the body of a successful answer, or why the request failed.
 */
public interface HttpContentListener {
    void onHttpTaskSuccess(String content);

    /**
     * statusCode is 0 when no answer came.
     */
    void onHttpTaskFailure(int statusCode, String textError);
}
