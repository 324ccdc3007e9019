package com.sc.securewebview.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import app.secure.StringLookup;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * The page's request-body cache (CacheRequestHandler, hidden name 1410), its downloads
 * (DownloadFileBridgeHandler, 1418) and file picks (FileHandler, 1417), called through "jsbridge".
 */
@RunWith(RobolectricTestRunner.class)
public class CacheDownloadFileBridgeTest {
    private static final List<String> bodies = new CopyOnWriteArrayList<>();
    private PageBridge page;

    @BeforeClass
    public static void startServer() throws Exception {
        HttpHandler transfer = exchange -> {
            bodies.add(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            PageBridge.reply(exchange, 200, "{\"done\":true}");
        };
        PageBridge.startServer(new String[] {"/transfer"}, new HttpHandler[] {transfer});
    }

    @AfterClass
    public static void stopServer() {
        PageBridge.stopServer();
    }

    @Before
    public void openPage() {
        bodies.clear();
        page = new PageBridge();
    }

    @After
    public void closePage() {
        page.close();
    }

    @Test
    public void cachedBodyGoesOutWithThePagesRequestOnce() throws Exception {
        String url = PageBridge.prefix + "transfer";
        JsonObject got = page.call(1410, "cacheRequest",
                "[\"POST\",\"" + url + "\",\"amount=5\",{\"Correlation-Id\":\"c-1\"}]");
        assertEquals("OK", got.get("status").getAsString());

        // the engine hands the page's request (its body is not given to the client) to the web view
        Map<String, String> headers = Collections.singletonMap(StringLookup.lookup(1519), "c-1");
        WebResourceResponse response = page.engine.getWebViewClient()
                .shouldInterceptRequest(page.webView, request(url, headers));
        assertEquals(200, response.getStatusCode());
        page.engine.getWebViewClient().shouldInterceptRequest(page.webView, request(url, headers));
        assertEquals(List.of("POST amount=5", "POST "), bodies);

        got = page.call(1410, "cacheRequest", "[\"POST\",\"ftp://127.0.0.1/x\",\"a\",{}]");
        assertEquals("ERROR", got.get("status").getAsString());
    }

    @Test
    public void downloadIsHandedToTheSystemOnceUntilItCompletes() {
        String url = PageBridge.prefix + "files/statement.pdf";
        String data = "[{\"url\":\"" + url + "\",\"fileName\":\"../statement-may.pdf\"}]";
        Context context = page.controller.get();
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager system = Shadows.shadowOf(downloads);

        JsonObject got = page.call(1418, "downloadFile", data);
        assertEquals(url, got.get("responseData").getAsString());
        page.call(1418, "downloadFile", data);
        assertEquals(1, system.getRequestCount());
        DownloadManager.Request request = system.getRequest(0);
        assertEquals(Uri.parse(url), Shadows.shadowOf(request).getUri());
        assertTrue(Shadows.shadowOf(request).getDestination().toString().endsWith("/statement-may.pdf"));

        // the system (holding the permission the receiver asks of its sender) tells the download's
        // end; the same address can then be downloaded again
        Shadows.shadowOf(page.controller.get().getApplication())
                .grantPermissions("android.permission.SEND_DOWNLOAD_COMPLETED_INTENTS");
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(StringLookup.lookup(1985), 0L));
        ShadowLooper.idleMainLooper();
        page.call(1418, "downloadFile", data);
        assertEquals(2, system.getRequestCount());

        got = page.call(1418, "downloadFile", "[{\"fileName\":\"a.pdf\"}]");
        assertEquals("ERROR", got.get("status").getAsString());
    }

    @Test
    public void pickedFileIsAnsweredToThePage() {
        ShadowActivity activity = Shadows.shadowOf(page.controller.get());
        assertNull(page.call(1417, "pick", "[\"application/pdf\"]", 200));
        Intent picker = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());

        Uri picked = Uri.parse("content://docs/statement.pdf");
        activity.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        JsonObject got = page.answer("cb1", 1000);
        assertEquals(picked.toString(), got.get("responseData").getAsString());

        page.call(1417, "pick", "[]", 200);
        picker = activity.getNextStartedActivityForResult().intent;
        assertEquals("*/*", picker.getType());
        activity.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals("ERROR", page.answer("cb2", 1000).get("status").getAsString());
    }

    static WebResourceRequest request(String url, Map<String, String> headers) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return false;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "POST";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return headers;
            }
        };
    }
}
