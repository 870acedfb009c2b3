/*
 * Sends one GET per start on a new thread and hands the result back on the main thread through one
 * of two listener kinds. useCredentials sets an Authorization header that the thread reads when it
 * connects, so it must be called before start. Both start methods share run and pass null for the
 * listener kind not used.
 */
package com.cybetec.network.client;

import android.os.Handler;
import android.os.Looper;

import com.cybetec.network.request.RequestGet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Runs a request off the main thread and answers on it: success for a 2xx status, failure
 * otherwise, with status 0 when no answer came.
 */
public class HttpClientTask {
    private final RequestGet mRequest;
    private String mAuthorization;

    public HttpClientTask(RequestGet request) {
        mRequest = request;
    }

    /**
     * Sends the user and password with HTTP Basic authentication.
     */
    public void useCredentials(String user, String password) {
        // For example, user "a" with password "b" encodes "a:b" as "YTpi", giving "Basic YTpi".
        mAuthorization = "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    public void start(HttpContentListener listener) {
        run(listener, null);
    }

    public void start(HttpStatusListener listener) {
        run(null, listener);
    }

    private void run(final HttpContentListener contentListener, final HttpStatusListener statusListener) {
        // Bound to the main looper, so callbacks reach the main thread whichever thread called
        // start.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when the connection throws before a response code is read, which is how
                // a failure with no answer is reported.
                int status = 0;
                String text;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(mRequest.getUrl()).openConnection();
                    if (mAuthorization != null) {
                        connection.setRequestProperty("Authorization", mAuthorization);
                    }
                    status = connection.getResponseCode();
                    // Below 400 the body is in the input stream, otherwise in the error stream.
                    // The error stream may be null, and then the response message is used instead.
                    InputStream in = (status < 400) ? connection.getInputStream() : connection.getErrorStream();
                    text = (in != null) ? read(in) : connection.getResponseMessage();
                    connection.disconnect();
                } catch (IOException e) {
                    text = e.toString();
                }

                final int statusCode = status;
                final String content = text;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A 3xx answer still has its body read but counts as a failure, with that
                        // body as the error text.
                        boolean success = statusCode >= 200 && statusCode < 300;
                        if (contentListener != null) {
                            if (success) contentListener.onHttpTaskSuccess(content);
                            else contentListener.onHttpTaskFailure(statusCode, content);
                        } else {
                            // With a status listener, the body of a successful answer is dropped.
                            if (success) statusListener.onHttpTaskSuccess();
                            else statusListener.onHttpTaskFailure(statusCode, content);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count; (count = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
            // Decoded as UTF-8 whatever charset the server names. try-with-resources closes the
            // stream.
            return out.toString("UTF-8");
        }
    }
}
