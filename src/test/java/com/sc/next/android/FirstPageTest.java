package com.sc.next.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.secure.StringLookup;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import setup.SecureWebViewSetup;

/**
 * The web view's first page (README "Start"): its address (hidden string 1939) and the web view's
 * allowed prefix (1829) and request allow-list entry (1644) are pointed at a page server on this
 * machine through the shield stand-in's settings; the page request goes through the web view's
 * client as the engine hands it on, and the client fetches the page natively.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {
    private static final String PAGE = "<html><body><h1>first page</h1></body></html>";
    private static final List<String> received = new CopyOnWriteArrayList<>();
    private static HttpServer server;
    private static String prefix;

    @BeforeClass
    public static void startPageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath());
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        prefix = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("shield.lookup.640", "");
        System.setProperty("shield.lookup.1939", prefix + "page");
        System.setProperty("shield.lookup.1829", prefix);
        System.setProperty("shield.lookup.1644", prefix.substring(0, prefix.length() - 1));
        freshProcess();
    }

    /** What a process keeps from an earlier start (Robolectric keeps statics between tests): the Koin container, the core web view. */
    @org.junit.After
    public void freshProcessAfterEach() {
        freshProcess();
    }

    private static void freshProcess() {
        GlobalContext.INSTANCE.stopKoin();
        SecureWebViewSetup.invalidate();
    }

    @AfterClass
    public static void stopPageServer() {
        for (int id : new int[] {640, 1939, 1829, 1644}) {
            System.clearProperty("shield.lookup." + id);
        }
        server.stop(0);
        freshProcess();
    }

    @Test
    public void firstPageIsFetchedFromItsServer() throws IOException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        WebView webView = (WebView) ((ViewGroup) controller.get()
                .findViewById(com.sc.securewebview.R.id.webview_container)).getChildAt(0);
        ShadowWebView engine = Shadows.shadowOf(webView);
        String url = engine.getLastLoadedUrl();
        assertTrue(url, url.startsWith(prefix + "page"));

        WebResourceResponse response = engine.getWebViewClient().shouldInterceptRequest(webView, request(url));
        assertNotNull(response);
        assertEquals(200, response.getStatusCode());
        assertEquals("text/html", response.getMimeType());
        assertEquals(PAGE, read(response.getData()));
        assertEquals(Collections.singletonList(Uri.parse(url).getPath()), received);

        // the same server under another name: neither loaded nor fetched
        String outside = url.replace("127.0.0.1", "localhost");
        webView.loadUrl(outside);
        assertEquals(StringLookup.lookup(1826), engine.getLastLoadedUrl());
        WebResourceResponse refused = engine.getWebViewClient().shouldInterceptRequest(webView, request(outside));
        assertNull(refused.getData());
        assertEquals(1, received.size());
        controller.pause().stop().destroy();
    }

    @Test
    public void pageBridgeHoldsTheDefaultAndTheAppHandlers() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        com.sc.securewebview.SecureWebView webView = (com.sc.securewebview.SecureWebView) ((ViewGroup) controller.get()
                .findViewById(com.sc.securewebview.R.id.webview_container)).getChildAt(0);
        java.util.Set<String> keys = new java.util.HashSet<>();
        for (int id = 1409; id <= 1418; id++) {
            keys.add(StringLookup.lookup(id));
        }
        for (int id = 2112; id <= 2137; id++) {
            keys.add(StringLookup.lookup(id));
        }
        assertEquals(keys, webView.bridgeState.handlers.keySet());
        controller.pause().stop().destroy();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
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
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
