package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.events.GlobalEventBus;
import app.secure.StringLookup;

import com.google.gson.JsonObject;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The session as MainActivity's first page drives it through the core web view's bridge
 * handler (hidden name 2122, called through "jsbridge"): the idle timeout, the token on the keep-alive
 * poll, the token's refresh. The back end is a server on 127.0.0.1 (its address the app.backend.url
 * setting).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    private static HttpServer server;
    private static String base;
    private static final BlockingQueue<HttpExchange> received = new LinkedBlockingQueue<>();
    private static final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    private static final BlockingQueue<String[]> replies = new LinkedBlockingQueue<>();

    private PageBridge page;
    /** The bus's sessionInvalidated events, heard from the first test on (the bus outlives a test). */
    private static final List<Object> invalidated = new CopyOnWriteArrayList<>();
    private static boolean listening;

    @BeforeClass
    public static void startBackEnd() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            received.add(exchange);
            String[] reply;
            try {
                reply = replies.poll(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                reply = null;
            }
            if (reply == null) {
                reply = new String[] {"503", ""};
            }
            byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("app.backend.url", base);
        PageBridge.startServer(new String[0], new HttpHandler[0]);
    }

    @AfterClass
    public static void stopBackEnd() {
        System.clearProperty("app.backend.url");
        server.stop(0);
        PageBridge.stopServer();
    }

    @Before
    public void openPage() {
        received.clear();
        bodies.clear();
        replies.clear();
        page = new PageBridge();
        if (!listening) {
            GlobalEventBus.instance.register("sessionInvalidated", invalidated::add);
            listening = true;
        }
        invalidated.clear();
    }

    @After
    public void closePage() {
        page.close();
    }

    /** The page's call of the action; its answer's data, once it succeeded. */
    static JsonObject call(PageBridge page, int action, String params) {
        JsonObject answer = page.call(2122, StringLookup.lookup(action), params, 10000);
        assertNotNull(answer);
        assertEquals(String.valueOf(answer), "OK", answer.get("status").getAsString());
        return answer;
    }

    private JsonObject call(int action, String params) {
        return call(page, action, params);
    }

    private static String entry(Object... keysAndValues) {
        StringBuilder json = new StringBuilder("[{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (i > 0) json.append(',');
            Object value = keysAndValues[i + 1];
            json.append('"').append(StringLookup.lookup((Integer) keysAndValues[i])).append("\":")
                    .append(value instanceof String && !((String) value).startsWith("{") ? "\"" + value + "\"" : String.valueOf(value));
        }
        return json.append("}]").toString();
    }

    /** The page's sign-in: its tokens, their lifetime in seconds, the headers of its session. */
    private void signIn(long lifetime) {
        call(1290, entry(1291, lifetime, 1292, "session-1", 1293, "at-1", 1294, "rt-1",
                1295, "{\"X-Channel\":\"web\",\"Authorization\":\"Bearer at-1\"}"));
    }

    @Test
    public void aSessionLeftInTheBackgroundTooLongIsInvalidated() throws InterruptedException {
        // idle warning after 120 s, session of 600 s, at most 300 s in the background
        call(1282, entry(1283, 120, 1284, 600, 1285, 300));
        ActivityController<?> main = page.controller;

        main.pause().stop();
        ShadowLooper.idleMainLooper();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(100));
        main.restart().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(invalidated.isEmpty());

        main.pause().stop();
        ShadowLooper.idleMainLooper();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(301));
        main.restart().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, invalidated.size());
    }

    @Test
    public void theKeepAlivePollCarriesTheSessionTokenUntilA401() throws Exception {
        signIn(600);
        call(1296, entry(1297, 1, 1298, "keep-alive", 1299, base + "/session/keepalive",
                1300, "{\"Authorization\":\"Bearer stale\",\"X-Channel\":\"web\"}"));

        HttpExchange poll = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(poll);
        assertEquals("/session/keepalive", poll.getRequestURI().getPath());
        assertEquals("Bearer at-1", poll.getRequestHeaders().getFirst("Authorization"));
        assertEquals("web", poll.getRequestHeaders().getFirst("X-Channel"));
        replies.add(new String[] {"200", "{\"status\":\"1\"}"});

        assertNotNull(received.poll(10, TimeUnit.SECONDS));
        replies.add(new String[] {"401", ""});
        for (int i = 0; i < 100 && invalidated.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, invalidated.size());
        call(1286, "[]");
    }

    @Test
    public void resettingTheKeepAliveStopsItsPoll() throws Exception {
        call(1296, entry(1297, 2, 1298, "keep-alive", 1299, base + "/session/keepalive", 1300, "{\"X-Channel\":\"web\"}"));
        call(1289, "[]");
        assertNull(received.poll(4, TimeUnit.SECONDS));
    }

    @Test
    public void theTokenIsRefreshedBeforeItExpires() throws Exception {
        signIn(2);
        HttpExchange refresh = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(refresh);
        assertEquals("/security/oauth2/token", refresh.getRequestURI().getPath());
        assertEquals("grant_type=refresh_token&refresh_token=rt-1", bodies.poll());
        assertEquals("web", refresh.getRequestHeaders().getFirst("X-Channel"));
        assertFalse(refresh.getRequestHeaders().containsKey("Authorization"));
        replies.add(new String[] {"200", "{\"accessToken\":\"at-2\",\"refreshToken\":\"rt-2\"}"});

        JsonObject tokens = null;
        for (int i = 0; i < 100; i++) {
            tokens = call(1279, "[]").getAsJsonObject("responseData");
            if ("at-2".equals(tokens.get(StringLookup.lookup(1280)).getAsString())) break;
            Thread.sleep(50);
        }
        assertEquals("at-2", tokens.get(StringLookup.lookup(1280)).getAsString());
        assertEquals("rt-2", tokens.get(StringLookup.lookup(1281)).getAsString());
        call(1286, "[]");
    }
}
