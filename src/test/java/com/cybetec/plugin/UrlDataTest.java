/*
 * Runs GMPlugInActivateSQL and the url data manager against a JDK HttpServer that records each
 * request's path and Authorization header and answers with whatever status and body the test last
 * set. setUp hands one Template to both ExternalManagers and the plug-in, because its tag ids map
 * JSON keys to item fields. getArticles first gives only a fetch request; fetch runs that request
 * and waits for the callback, after which getArticles serves cached items.
 */
package com.cybetec.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.WindowManager;

import com.cybetec.MagazineActivity;
import com.cybetec.MagazineApplication;
import com.cybetec.R;
import com.cybetec.model.TemplateUrl;
import com.cybetec.model.data.Data;
import com.cybetec.model.data.ExternalData;
import com.cybetec.model.data.Template;
import com.cybetec.model.template.Tag;
import com.cybetec.model.template.article.Article;
import com.cybetec.model.template.article.ArticleModel;
import com.cybetec.module.templateui.TemplateUIModule;
import com.cybetec.services.data.ExternalManagers;
import com.cybetec.services.data.fetch.FetchRequest;
import com.cybetec.util.device.DeviceUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The ActivateSQL plug-in and the url data manager against a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlDataTest {
    /**
     * The Basic header every plug-in request must carry; the server logs it after the path, or
     * "null" when it is missing.
     */
    private static final String CREDENTIALS = "Basic "
            + Base64.getEncoder().encodeToString("YOUR_USERNAME:YOUR_PASSWORD".getBytes(StandardCharsets.UTF_8));

    private HttpServer mServer;
    private String mBase;
    /**
     * volatile because the server's handler thread reads these while the test thread changes them
     * between calls.
     */
    private volatile int mStatus = 200;
    private volatile String mBody = "{}";
    /**
     * Appended on the handler thread and read on the test thread, hence the copy-on-write list.
     */
    private final List<String> mRequests = new CopyOnWriteArrayList<>();
    private GMPlugInActivateSQL mPlugIn;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which is read back into mBase; backlog 0
        // means the default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            mRequests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = mBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(mStatus, body.length);
            exchange.getResponseBody().write(body);
            // Closing ends the exchange so the client's read returns.
            exchange.close();
        });
        mServer.start();
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();

        Robolectric.buildActivity(MagazineActivity.class).setup();
        // As the template loader would: the model goes to the data managers and the plug-in.
        Template template = new Template(List.of(new Tag(1, "title"), new Tag(2, "price")));
        ExternalManagers.setTemplate(template);
        mPlugIn = new GMPlugInActivateSQL();
        mPlugIn.init(template);
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    /**
     * Each round runs what was posted to the main looper, then sleeps 10 ms for the network
     * thread; after 500 rounds, about 5 s, the final assert fails the test.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    private Article article(String id, String parameter) {
        Article article = new Article();
        article.id = id;
        article.model = new ArticleModel();
        // The parameter is a URL pattern whose $1$ and $DeviceId$ the plug-in fills in.
        article.model.plugInParameter = mBase + parameter;
        return article;
    }

    /**
     * Runs the request through its manager, as the template does, and gives what it fetched.
     */
    private List<Data> fetch(FetchRequest request) {
        // A failed fetch delivers null, which the list accepts, so the result can be null while
        // the list is not empty.
        List<List<Data>> results = new ArrayList<>();
        ExternalManagers.get(request.managerId).fetchData(request, results::add);
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void getArticlesFetchesTheItemsOfTheFormattedUrl() {
        Article article = article("7", "/articles?id=$1$&device=$DeviceId$");
        mBody = "{\"result\":[{\"title\":\"First\",\"price\":3},{\"title\":\"Second\",\"price\":null}]}";

        // With nothing cached yet there are no items, only a request whose first argument is the
        // URL with $1$ set to the id 7 and $DeviceId$ set to the device id.
        GMPlugIn.GetArticlesResult first = mPlugIn.getArticles(article);
        assertNull(first.datas);
        String path = "/articles?id=7&device=" + DeviceUtils.sDeviceId;
        assertEquals(mBase + path, first.fetchRequest.getStringArg(0));
        assertEquals(2, fetch(first.fetchRequest).size());
        // Only one request reaches the server: the second getArticles answers from the cache.
        assertEquals(List.of(path + " " + CREDENTIALS), mRequests);

        GMPlugIn.GetArticlesResult second = mPlugIn.getArticles(article);
        assertNull(second.fetchRequest);
        // Items are read by tag id, where 1 is title and 2 is price, so the number 3 comes back as
        // "3", a JSON null as null, and an unknown id such as 9 as null.
        ExternalData firstItem = (ExternalData) second.datas.get(0);
        ExternalData secondItem = (ExternalData) second.datas.get(1);
        assertEquals("First", firstItem.getExternalTagData(1));
        assertEquals("3", firstItem.getExternalTagData(2));
        assertEquals("Second", secondItem.getExternalTagData(1));
        assertNull(secondItem.getExternalTagData(2));
        assertNull(secondItem.getExternalTagData(9));
    }

    @Test
    public void failedFetchesGiveNullAndAreAskedAgain() {
        Article article = article("1", "/articles?id=$1$");
        // Invalid JSON yields null and is not cached, so the next call asks again; JSON without
        // "result" yields an empty list instead.
        mBody = "not json";
        assertNull(fetch(mPlugIn.getArticles(article).fetchRequest));

        FetchRequest again = mPlugIn.getArticles(article).fetchRequest;
        assertNotNull(again);
        mBody = "{\"other\":1}";
        assertEquals(List.of(), fetch(again));

        // A 500 status and a stopped server both yield null; new article ids keep these cases
        // apart from what id 1 already holds.
        mStatus = 500;
        assertNull(fetch(mPlugIn.getArticles(article("2", "/articles?id=$1$")).fetchRequest));

        mServer.stop(0);
        assertNull(fetch(mPlugIn.getArticles(article("3", "/articles?id=$1$")).fetchRequest));
    }

    @Test
    public void actionCallsTheUrlBehindTheWaitingDialogAndShowsTheMessageOnFailure() {
        // The waiting dialog is a ProgressDialog that dims what lies behind it; on success it is
        // dismissed and no other dialog follows.
        mPlugIn.action("7", mBase + "/invoke?id=$1$", 0);
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
        assertTrue((waiting.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
        waitFor(() -> !waiting.isShowing());
        assertSame(waiting, ShadowDialog.getLatestDialog());
        assertEquals(List.of("/invoke?id=7 " + CREDENTIALS), mRequests);

        mStatus = 404;
        mPlugIn.action("7", mBase + "/invoke?id=$1$", 0);
        // ProgressDialog is itself an AlertDialog, so this waits until a different kind of dialog,
        // the failure message, is the latest.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.plugin_message),
                shadowOf(message).getMessage().toString());
    }

    @Test
    public void actionWithoutUrlDropsTheArticlesAndRefreshesTheUI() {
        Article article = article("1", "/articles?id=$1$");
        mBody = "{\"result\":[{\"title\":\"First\"}]}";
        fetch(mPlugIn.getArticles(article).fetchRequest);
        TemplateUIModule ui = ExternalManagers.getUI();

        // Without a URL the action drops the cached articles and rebuilds the UI; the refresh runs
        // on the main looper, hence the idle.
        mPlugIn.action("1", null, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(mPlugIn.getArticles(article).datas);
        assertNotSame(ui, ExternalManagers.getUI());
    }

    @Test
    public void templateChangesDropTheUrlTasks() {
        Article article = article("1", "/articles?id=$1$");
        mBody = "{\"result\":[]}";
        fetch(mPlugIn.getArticles(article).fetchRequest);
        assertNotNull(mPlugIn.getArticles(article).datas);

        ((MagazineApplication) RuntimeEnvironment.getApplication()).getAppModule()
                .onTemplateChanged(TemplateUrl.createDefault());
        // A template change in the app must clear cached url data.
        assertNull(mPlugIn.getArticles(article).datas);

        // The cache is refilled first, so the null below comes from setTemplate alone.
        fetch(mPlugIn.getArticles(article).fetchRequest);
        ExternalManagers.setTemplate(new Template(List.of()));
        assertNull(mPlugIn.getArticles(article).datas);
    }
}
