/*
 * Drives Analytics with stub trackers that log instead of sending, and reads those logs per tag.
 * Firebase gets every event, while BlueKai and AppsFlyer get nothing until update hands them their
 * ids; $1$ and $2$ in the info are filled from the trailing arguments. JUnit makes a new instance
 * per test, so each test starts with a fresh activity and Analytics.
 */
package com.cybetec.services.analytics;

import static com.cybetec.AppTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cybetec.MagazineActivity;
import com.cybetec.billing.utils.Purchase;
import com.cybetec.billing.utils.SkuDetails;
import com.cybetec.model.data.Template;
import com.cybetec.model.template.analytics.AnalyticsEventInfo;
import com.cybetec.model.template.analytics.AnalyticsScreenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Activity mActivity = Robolectric.buildActivity(MagazineActivity.class).setup().get();
    private final Template mTemplate = new Template(List.of());
    private final Analytics mAnalytics = new Analytics();

    @Test
    public void trackEventGoesToBlueKaiAndAppsFlyerOnlyWithTheirIds() {
        AnalyticsEventInfo event = new AnalyticsEventInfo();
        // With arguments "1" and "2" these become cat-1, act-2 and v-2.
        event.category = "cat-$1$";
        event.action = "act-$2$";
        event.afParams = Map.of("k", "v-$2$");

        mAnalytics.trackEvent(mActivity, mTemplate, event, "1", "2");
        assertEquals(List.of("logEvent cat-1 {action=act-2}"), logs("FirebaseAnalytics"));
        assertFalse(logs("BlueKai").contains("put category=cat-1"));
        assertTrue(logs("AppsFlyer").isEmpty());

        // Giving the AppsFlyer id logs startTracking and trackAppLaunch; the event has no
        // AppsFlyer name, hence trackEvent null.
        mAnalytics.update(mActivity, null, "af-id", "bk-id");
        assertTrue(logs("BlueKai").contains("put displayName=Cybetec"));
        // A gaValue adds value=5 to the Firebase parameters.
        event.gaValue = "5";
        mAnalytics.trackEvent(mActivity, mTemplate, event, "1", "2");
        assertEquals("logEvent cat-1 {action=act-2, value=5}", logs("FirebaseAnalytics").get(1));
        assertTrue(logs("BlueKai").contains("put category=cat-1"));
        assertEquals(List.of("startTracking af-id", "trackAppLaunch af-id", "trackEvent null {k=v-2}"), logs("AppsFlyer"));

        // Without afParams no AppsFlyer event is sent, so the count stays at 3.
        event.afParams = null;
        mAnalytics.trackEvent(mActivity, mTemplate, event, "1", "2");
        assertEquals(3, logs("AppsFlyer").size());
    }

    @Test
    public void trackScreenSendsTheFormattedScreenAndAppsFlyerEvent() {
        AnalyticsScreenInfo screen = new AnalyticsScreenInfo();
        screen.afName = "seen-$1$";
        mAnalytics.update(mActivity, null, "af-id", null);

        // No screen name means no Firebase call, yet the AppsFlyer event is still sent, so both
        // calls log it after the two start lines.
        mAnalytics.trackScreen(mActivity, mTemplate, screen, "1", null);
        assertTrue(logs("FirebaseAnalytics").isEmpty());
        screen.screen = "home-$1$";
        mAnalytics.trackScreen(mActivity, mTemplate, screen, "1", null);

        assertEquals(List.of("setCurrentScreen home-1"), logs("FirebaseAnalytics"));
        assertEquals(List.of("trackEvent seen-1 {}", "trackEvent seen-1 {}"), logs("AppsFlyer").subList(2, 4));
    }

    @Test
    public void trackPurchaseSendsThePriceOnlyWithSkuDetails() {
        Purchase purchase = new Purchase("order-1", "sku-1");
        mAnalytics.trackPurchase(mActivity, purchase, null);
        assertTrue(logs("AppsFlyer").isEmpty());

        mAnalytics.update(mActivity, null, "af-id", null);
        // With SkuDetails the event gains title, price, currency and revenue; without it, only the
        // sku, order and quantity remain, with keys sorted by the stub.
        mAnalytics.trackPurchase(mActivity, purchase, new SkuDetails("Gold", 1.99, "USD"));
        mAnalytics.trackPurchase(mActivity, purchase, null);
        assertEquals(List.of("trackEvent af_purchase {af_content_id=sku-1, af_content_type=Gold, af_currency=USD, "
                        + "af_order_id=order-1, af_price=1.99, af_quantity=1, af_revenue=1.99}",
                "trackEvent af_purchase {af_content_id=sku-1, af_order_id=order-1, af_quantity=1}"),
                logs("AppsFlyer").subList(2, 4));
    }
}
