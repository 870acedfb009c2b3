/*
 * Sends screen views, events and purchases to Firebase Analytics, AppsFlyer and BlueKai. Names and
 * parameter values come from template info objects and are built by
 * Template.formatStringWithFields with up to two field values. update stores the AppsFlyer and
 * BlueKai ids that the tracking methods test: a null id skips that service's branch in later
 * calls. Firebase needs no id and receives every event.
 */
package com.cybetec.services.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.bluekai.sdk.BlueKai;
import com.cybetec.R;
import com.cybetec.billing.utils.Purchase;
import com.cybetec.billing.utils.SkuDetails;
import com.cybetec.model.data.Template;
import com.cybetec.model.template.analytics.AnalyticsEventInfo;
import com.cybetec.model.template.analytics.AnalyticsScreenInfo;
import com.cybetec.util.LogSystem;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class Analytics
{
    /**
     * Null until update passes an id; while it is null, trackScreen, trackEvent and trackPurchase
     * skip all AppsFlyer work.
     */
    private String appsFlyerId;
    /**
     * Gates the BlueKai category put in trackEvent; null until update sets it.
     */
    private String blueKaiId;

    /**
     * Each call overwrites both ids, so passing null for one turns that service off for later
     * tracking even if an earlier call enabled it; checkedAppsFlyerId is not read here.
     */
    public void update(Activity activity, String checkedAppsFlyerId, String appsFlyerId, String blueKaiId)
    {
        this.appsFlyerId = appsFlyerId;
        if (appsFlyerId != null)
        {
            LogSystem.d("AppsFlyer: init " + appsFlyerId);
            AppsFlyerLib.getInstance().startTracking(activity.getApplication(), appsFlyerId);
            AppsFlyerLib.getInstance().trackAppLaunch(activity, appsFlyerId);
        }

        this.blueKaiId = blueKaiId;
        if (blueKaiId != null)
        {
            BlueKai.getInstance().setSiteId(blueKaiId);
            BlueKai.getInstance().put("displayName", activity.getString(R.string.app_name));
        }
    }

    public void destroy()
    {
    }

    /**
     * Suivi d'un écran
     */
    public void trackScreen(Activity activity, Template template, AnalyticsScreenInfo screenInfo, String fieldValue1, String fieldValue2)
    {
        // Google Analytics screen view
        if (!TextUtils.isEmpty(screenInfo.screen)) {
            // Both field values go to the template formatter, so one screenInfo can give a
            // different screen name from call to call.
            String screenName = template.formatStringWithFields(screenInfo.screen, fieldValue1, fieldValue2, false);

            LogSystem.d(LogSystem.Tag.ANALYTICS, "track GA screen: " + screenName);

            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null);
        }

        // AppsFlyer screen view
        if (appsFlyerId != null && (screenInfo.afName != null || (screenInfo.afParams != null)))
        {
            // Entered when either afName or afParams is set; with only afParams set, a null afName
            // is handed to the formatter.
            String afName = template.formatStringWithFields(screenInfo.afName, fieldValue1, fieldValue2, false);

            // Each configured value is formatted with the same two field values as the name, while
            // its key is kept as given.
            Map<String, Object> afParams = new HashMap<>();
            if (screenInfo.afParams != null)
            {
                for (Map.Entry<String, String> entry : screenInfo.afParams.entrySet())
                {
                    String afValue = template.formatStringWithFields(entry.getValue(), fieldValue1, fieldValue2, false);
                    afParams.put(entry.getKey(), afValue);
                }
            }

            LogSystem.d(LogSystem.Tag.ANALYTICS, "track AF screen: " + afName + ", params = " + afParams);

            // Screen views reach AppsFlyer as ordinary events named by afName.
            AppsFlyerLib.getInstance().trackEvent(activity, afName, afParams);
        }
    }

    /**
     * Suivi d'un évenement
     */
    public void trackEvent(Context context, Template template, AnalyticsEventInfo eventInfo, String fieldValue1, String fieldValue2)
    {
        // Google Analytics event
        String gaCategory = template.formatStringWithFields(eventInfo.category, fieldValue1, fieldValue2, false);
        // Category, action and label are all formatted the same way; gaValue is sent as
        // configured, without formatting.
        String gaAction = template.formatStringWithFields(eventInfo.action, fieldValue1, fieldValue2, false);
        String gaLabel = template.formatStringWithFields(eventInfo.label, fieldValue1, fieldValue2, false);
        String gaValue = eventInfo.gaValue;

        Bundle params = new Bundle();
        // Null results are left out of the Bundle; for example, an eventInfo with only category
        // and action yields a Bundle holding just action.
        if (gaAction != null) params.putString("action", gaAction);
        if (gaLabel != null) params.putString("label", gaLabel);
        if (gaValue != null) params.putString("value", gaValue);

        LogSystem.d(LogSystem.Tag.ANALYTICS, "track GA event: category = " + gaCategory + " action = " + gaAction + " label = " + gaLabel);

        // The formatted category is the Firebase event name, and action, label and value travel as
        // its parameters.
        FirebaseAnalytics.getInstance(context).logEvent(gaCategory, params);

        // BlueKai pixel
        if (blueKaiId != null)
        {
            LogSystem.d(LogSystem.Tag.ANALYTICS, "track BK category: " + gaCategory);

            BlueKai.getInstance().put("category", gaCategory);
        }

        // AppsFlyer event
        if (appsFlyerId != null && (eventInfo.afName != null || (eventInfo.afParams != null)))
        {
            // Same AppsFlyer formatting as in trackScreen, but the event is sent with the given
            // Context instead of an Activity.
            String afName = template.formatStringWithFields(eventInfo.afName, fieldValue1, fieldValue2, false);

            Map<String, Object> afParams = new HashMap<>();
            if (eventInfo.afParams != null)
            {
                for (Map.Entry<String, String> entry : eventInfo.afParams.entrySet())
                {
                    String afValue = template.formatStringWithFields(entry.getValue(), fieldValue1, fieldValue2, false);
                    afParams.put(entry.getKey(), afValue);
                }
            }

            LogSystem.d(LogSystem.Tag.ANALYTICS, "track AF event: " + afName + ", params = " + afParams);

            AppsFlyerLib.getInstance().trackEvent(context, afName, afParams);
        }
    }

    /**
     * Suivi d'un achat in AppsFlyer
     * This method does nothing if no AppsFlyer id is set
     */
    public void trackPurchase(Context context, Purchase purchase, SkuDetails skuDetails) {
        if(appsFlyerId != null) {
            Map<String, Object> eventValue = new HashMap<>();
            // With no SkuDetails the event carries only SKU, quantity and order id, with no price,
            // currency or title.
            if (skuDetails != null) {
                //revenue of a purchase event
                eventValue.put("af_revenue", skuDetails.getPriceAmount());
                //price of a purchase event
                eventValue.put("af_price", skuDetails.getPriceAmount());
                //price currency
                eventValue.put("af_currency", skuDetails.getCurrency());
                eventValue.put("af_content_type", skuDetails.getTitle());
            }
            //sku of the purchased item
            eventValue.put("af_content_id", purchase.getSku());
            //number of items purchased
            eventValue.put("af_quantity", 1);
            // Quantity is always 1 for each Purchase.
            eventValue.put("af_order_id", purchase.getOrderId());

            AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
        }
    }
}
