/*
 * Registers the app with Pushwoosh, keeps the push token in step with Preferences, and turns a
 * launching Intent into an internal cmd URL. The constructor starts from the stored token.
 * Registration then replaces it through setPushToken, which saves the token and notifies the
 * listener only when it changed. checkMessage reads a Pushwoosh payload or a plain link extra and
 * rewrites it through handlePushUrl. The static methods read and write Preferences directly and
 * need no instance.
 */
package com.cybetec.services.push;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.cybetec.BuildConfig;
import com.cybetec.BuildFlavor;
import com.cybetec.module.application.Preferences;
import com.cybetec.util.LogSystem;
import com.cybetec.util.Utils;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.exception.RegisterForPushNotificationsException;
import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.notification.PushwooshNotificationSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class PushWooshManager
{
    private PushTokenListener mListener;
    private String mPushToken;

    public PushWooshManager(Context context, PushTokenListener listener)
    {
        mListener = listener;
        // Starts from the last stored token, so alertToken has a value before registration
        // answers.
        mPushToken = Preferences.getInstance().getPushToken();

        LogSystem.d("PushWooshManager onStartup " + mPushToken);
        try
        {
            // register for push notifications
            Pushwoosh.getInstance().registerForPushNotifications(new Callback<String, RegisterForPushNotificationsException>()
            {
                @Override
                public void process(@NonNull Result<String, RegisterForPushNotificationsException> result)
                {
                    if (result.isSuccess())
                    {
                        // Logs the token held before this result; setPushToken then swaps in
                        // result.getData().
                        LogSystem.d("PushWooshManager register success " + mPushToken);
                        setPushToken(result.getData());
                    }
                    else
                    {
                        LogSystem.d("PushWooshManager register failed");
                    }
                }
            });

            // setup the background color of the notification icon
            PushwooshNotificationSettings.setNotificationIconBackgroundColor(Color.parseColor(BuildConfig.NOTIFICATION_COLOR));

            // multi-notification as the build sets it
            PushwooshNotificationSettings.setMultiNotificationMode(BuildConfig.NOTIFICATION_MULT);
        }
        catch (Exception e)
        {
            // Any exception from registration or from the notification settings is printed and
            // swallowed, so construction still completes; settings after the call that threw are
            // not applied.
            e.printStackTrace();
        }
    }

    /**
     * Show the push token in a dialog.
     */
    public void alertToken(Context context)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        EditText input = new EditText(context);
        // A null token leaves the field empty; setCancelable(false) means only Ok closes the
        // dialog.
        input.setText(mPushToken);

        alertDialog.setTitle("Your push token")
                .setView(input)
                .setCancelable(false)
                .setPositiveButton("Ok", null)
                .create()
                .show();
    }

    public void onResume()
    {
    }

    public void onPause()
    {
    }

    public String checkMessage(Intent intent)
    {
        if (intent != null)
        {
            // check if opened from push notification
            if (intent.hasExtra("PUSH_RECEIVE_EVENT"))
            {
                String receivedString = intent.getStringExtra("PUSH_RECEIVE_EVENT");
                try
                {
                    JSONObject receivedJSON = new JSONObject(receivedString);
                    // getString throws when the key is missing, and the catch then lets the l
                    // extra below be checked instead.
                    String urlString = receivedJSON.getString("ll"); // se sert du "ll" de pushwoosh
                    if (urlString != null)
                    {
                        return handlePushUrl(urlString);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            // check if opened from deep link
            if (intent.hasExtra("l"))
            {
                String urlString = intent.getStringExtra("l");
                // A payload that yields a URL returns earlier, so this extra is used only when the
                // push event extra is absent or unusable.
                return handlePushUrl(urlString);
            }
        }

        return null;
    }

    private String handlePushUrl(String urlString)
    {
        // Applies only to the SPORT_1 build flavor and to URLs starting with http; the substring
        // from the last http onward is kept, so a string that embeds a second http address keeps
        // only that second address after the gmplugincharltonlink path.
        if (BuildFlavor.SPORT_1.isCurrent() && urlString.startsWith("http"))
        {
            return Utils.buildUrl("cmd", "gmplugincharltonlink" +
                    "/" + urlString.substring(urlString.lastIndexOf("http")));
        }
        else
        {
            // All other URLs go to Utils.replaceScheme with the cmd scheme.
            return Utils.replaceScheme(urlString, "cmd");
        }
    }

    /**
     * Push library route push token here.
     */
    private void setPushToken(String pushToken)
    {
        // TextUtils.equals treats two nulls as equal, so an unchanged token causes no write and no
        // callback.
        if (!TextUtils.equals(mPushToken, pushToken))
        {
            mPushToken = pushToken;

            LogSystem.d("PushWooshManager token " + mPushToken);

            Preferences.getInstance().setPushToken(mPushToken);

            if (mListener != null) mListener.onPushTokenChanged(mPushToken);
        }
    }

    public static void enablePushes(boolean enable)
    {
        // The preference is stored before Pushwoosh notifications are switched to the same value.
        Preferences.getInstance().enablePushes(enable);

        if (enable)
        {
            PushwooshNotificationSettings.enableNotifications(true);
        }
        else
        {
            PushwooshNotificationSettings.enableNotifications(false);
        }
    }

    public static boolean arePushesEnabled()
    {
        return Preferences.getInstance().arePushesEnabled();
    }

    public static String getPushToken()
    {
        // Reads Preferences, not the instance field, so it returns the token last saved by
        // setPushToken, including one saved in an earlier run.
        return Preferences.getInstance().getPushToken();
    }
}
