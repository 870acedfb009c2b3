/*
 * Like HttpContentListener, except that a success carries no body. Failures still get the error
 * text.
 */
package com.cybetec.network.client;

/**
 * Told only whether the request succeeded.
 */
public interface HttpStatusListener {
    void onHttpTaskSuccess();

    /**
     * statusCode is 0 when no answer came.
     */
    void onHttpTaskFailure(int statusCode, String textError);
}
