package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Base64;

import app.log.LogConfig;
import app.log2.LocalLogger;
import app.secure.StringLookup;
import app.tallerex.TalleRex;

import com.google.gson.JsonObject;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import en.LogLevel;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import listeners.ListenerGroup;
import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The remote log: once MainActivity's first page has signed in (the core bridge, hidden name
 * 2122) and given its web config naming a log service (the web action bridge, 2117), the entries the
 * page logs through its logging bridge (2127), each called through "jsbridge", are kept by the app's
 * log (its remote sink) and posted to the log service in one signed batch. The log service is a server
 * on 127.0.0.1 (the page's config names it).
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {
    private static HttpServer server;
    private static String base;
    private static final BlockingQueue<Object[]> posts = new LinkedBlockingQueue<>();
    /** The service's answers to the next posts; 200 once none is left. */
    private static final BlockingQueue<Integer> answers = new LinkedBlockingQueue<>();
    private PageBridge page;

    @BeforeClass
    public static void startLogService() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            posts.add(new Object[] {exchange.getRequestURI().getPath(), exchange.getRequestHeaders(),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            Integer answer = answers.poll();
            exchange.sendResponseHeaders(answer == null ? 200 : answer, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // the web config's starting error (151) empty, as the action needs it to succeed; the event
        // the web config action dispatches once the config is kept (144) is the one the logging
        // bridge waits for to read it (347): one name, given under a number in each class
        System.setProperty("shield.lookup.151", "");
        System.setProperty("shield.lookup.144", StringLookup.lookup(347));
        PageBridge.startServer(new String[0], new HttpHandler[0]);
    }

    @AfterClass
    public static void stopLogService() {
        System.clearProperty("shield.lookup.151");
        System.clearProperty("shield.lookup.144");
        server.stop(0);
        PageBridge.stopServer();
    }

    @After
    public void close() {
        SessionJobsTest.call(page, 1286, "[]");
        // the remote log set up no more for the tests after this one
        LogConfig.applicationVersion = null;
        LogConfig.state = null;
        LogConfig.releaseLevel = LogLevel.ERROR;
        page.close();
    }

    /** The app started, the page signed in and its log service set up, on a store with nothing kept. */
    @Before
    public void setUpLogService() throws Exception {
        posts.clear();
        answers.clear();
        page = new PageBridge();
        online();
        // what the process's log kept from earlier tests, once its sink has kept all it was given
        TalleRex sink = (TalleRex) ((ListenerGroup) Logger.listenerGroup).listeners.get(1);
        sink.thread.submit(() -> { }).get();
        LocalLogger store = (LocalLogger) sink.holder.primary;
        List<String> kept = (List<String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.getLocalLogs(c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.removeLocalLogs(kept, c));
        List<String> pending = (List<String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.getPendingLogs(c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.removePendingLogs(pending, c));

        // the page signs in: the remote log's user
        SessionJobsTest.call(page, 1290, "[{\"" + StringLookup.lookup(1291) + "\":600,\"" + StringLookup.lookup(1292)
                + "\":\"s-1\",\"" + StringLookup.lookup(1293) + "\":\"at-1\",\"" + StringLookup.lookup(1294) + "\":\"rt-1\"}]");
        // its web config: the log service on the server, under the market and tenant it names
        JsonObject configured = page.call(2117, StringLookup.lookup(141),
                "[{\"common\":{\"market\":\"sg\",\"cslDomain\":\"" + base + "\",\"cslContextPath\":\"/api\",\"expDomain\":\""
                        + base + "\",\"expContextPath\":\"/api\",\"currentEnv\":\"\"},"
                        + "\"logService\":{\"endpoint\":\"/logs\",\"X-Tenant\":\"retail\"}}]");
        assertEquals("OK", configured.get("status").getAsString());
    }

    /** The page logs a batch of errors through its logging bridge. */
    private void logBatch(String what) {
        for (int i = 0; i < TalleRex.BATCH; i++) {
            JsonObject answer = page.call(2127, StringLookup.lookup(338), "[{\"" + StringLookup.lookup(339) + "\":\"" + what + " " + i
                    + " failed\",\"" + StringLookup.lookup(340) + "\":\"Checkout\",\"" + StringLookup.lookup(341) + "\":\""
                    + StringLookup.lookup(344) + "\"}]");
            assertEquals("OK", answer.get("status").getAsString());
        }
    }

    @Test
    public void thePagesLogEntriesArePostedToTheLogService() throws Exception {
        logBatch("payment");

        Object[] post = posts.poll(20, TimeUnit.SECONDS);
        assertNotNull(post);
        assertEquals("/api/logs", post[0]);
        Headers headers = (Headers) post[1];
        assertEquals("SG", headers.getFirst("country"));
        assertEquals("retail", headers.getFirst("X-Tenant"));
        assertFalse(headers.getFirst("X-SCB-LOGGING-SIGNATURE").isEmpty());
        JSONObject batch = new JSONObject((String) post[2]);
        assertEquals("SG", batch.getString("market"));
        // the batch: the first BATCH entries kept or more, the bridge's own notes of the calls among them
        JSONArray entries = batch.getJSONArray("logEventContents");
        assertTrue(entries.length() >= TalleRex.BATCH);
        assertTrue(entries.toString(), holds(entries, "payment 0 failed"));
    }

    /** Whether the batch holds the page's error entry with the text. */
    private static boolean holds(JSONArray entries, String text) throws Exception {
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = new JSONObject(new String(Base64.decode(entries.getString(i), Base64.DEFAULT), StandardCharsets.UTF_8));
            if (entry.getString("level").equals("ERROR") && (entry.getString("message") + entry.getString("tag")).contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aRefusedBatchStaysPendingAndGoesWithTheNext() throws Exception {
        answers.add(500);
        logBatch("payment");
        Object[] refused = posts.poll(20, TimeUnit.SECONDS);
        assertNotNull(refused);
        int kept = new JSONObject((String) refused[2]).getJSONArray("logEventContents").length();
        logBatch("transfer");
        Object[] post = posts.poll(20, TimeUnit.SECONDS);
        assertNotNull(post);
        JSONArray entries = new JSONObject((String) post[2]).getJSONArray("logEventContents");
        assertTrue(entries.length() >= kept + TalleRex.BATCH);
        assertTrue(holds(entries, "payment 0 failed"));
    }

    /** The device's network: connected, with internet, validated. */
    private static void online() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }
}
