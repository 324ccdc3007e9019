package com.sc.next.android.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Base64;

import app.events.GlobalEventBus;
import app.log.LogConfig;
import app.log2.LocalLogger;
import app.secure.StringLookup;
import app.tallerex.TalleRex;

import com.sc.next.android.MainActivity;
import com.sun.net.httpserver.Headers;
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
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import setup.SecureWebViewSetup;

/**
 * The remote log (issue 3): once the page's web config names a log service and a user is signed in,
 * the entries the page logs through its logging bridge are kept by the app's log (its remote sink)
 * and posted to the log service in one signed batch. The log service is a server on 127.0.0.1 (the
 * page's config names it).
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploadTest {
    private static HttpServer server;
    private static String base;
    private static final BlockingQueue<Object[]> posts = new LinkedBlockingQueue<>();
    /** The service's answers to the next posts; 200 once none is left. */
    private static final BlockingQueue<Integer> answers = new LinkedBlockingQueue<>();
    private ActivityController<MainActivity> main;
    private CoreWebViewBridgeHandler core;
    private LogBridgeHandler logs;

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
        System.setProperty("shield.lookup.640", "");
        freshProcess();
    }

    @AfterClass
    public static void stopLogService() {
        System.clearProperty("shield.lookup.640");
        server.stop(0);
        freshProcess();
    }

    private static void freshProcess() {
        GlobalContext.INSTANCE.stopKoin();
        SecureWebViewSetup.invalidate();
    }

    @After
    public void close() throws InterruptedException {
        core.handler(StringLookup.lookup(1286), "[]", new SessionJobsTest.Answer());
        // the remote log set up no more for the tests after this one
        LogConfig.applicationVersion = null;
        LogConfig.state = null;
        LogConfig.releaseLevel = LogLevel.ERROR;
        main.pause().stop().destroy();
        freshProcess();
    }

    /** The app started, the page signed in and its log service set up, on a store with nothing kept. */
    @Before
    public void setUpLogService() throws Exception {
        posts.clear();
        answers.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        online();
        // what the process's log kept from earlier tests
        LocalLogger store = (LocalLogger) ((TalleRex) ((ListenerGroup) Logger.listenerGroup).listeners.get(1)).holder.primary;
        List<String> kept = (List<String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.getLocalLogs(c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.removeLocalLogs(kept, c));
        List<String> pending = (List<String>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.getPendingLogs(c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> store.removePendingLogs(pending, c));

        // the page signs in: the remote log's user
        core = new CoreWebViewBridgeHandler(TnCBridgeHandlerTest.host(main.get(), null));
        SessionJobsTest.Answer signedIn = new SessionJobsTest.Answer();
        core.handler(StringLookup.lookup(1290), "[{\"" + StringLookup.lookup(1291) + "\":600,\"" + StringLookup.lookup(1292)
                + "\":\"s-1\",\"" + StringLookup.lookup(1293) + "\":\"at-1\",\"" + StringLookup.lookup(1294) + "\":\"rt-1\"}]", signedIn);
        assertTrue(signedIn.done.await(10, TimeUnit.SECONDS));
        // its web config: the log service on the server, under the market and tenant it names
        new WebActionHandler(TnCBridgeHandlerTest.host(main.get(), null), 0).handler(StringLookup.lookup(141),
                "[{\"common\":{\"market\":\"sg\",\"cslDomain\":\"" + base + "\",\"cslContextPath\":\"/api\",\"expDomain\":\""
                        + base + "\",\"expContextPath\":\"/api\",\"currentEnv\":\"\"},"
                        + "\"logService\":{\"endpoint\":\"/logs\",\"X-Tenant\":\"retail\"}}]", new SessionJobsTest.Answer());
        logs = new LogBridgeHandler(TnCBridgeHandlerTest.host(main.get(), null));
        logs.initialize();
        // the event the logging bridge waits for to read that config
        GlobalEventBus.instance.dispatch(StringLookup.lookup(347));
        ShadowLooper.idleMainLooper();
    }

    /** The page logs a batch of errors through its logging bridge. */
    private void logBatch(String what) throws Exception {
        SecurityBridgeHandlerTest.Answers answer = new SecurityBridgeHandlerTest.Answers();
        for (int i = 0; i < TalleRex.BATCH; i++) {
            logs.handler(StringLookup.lookup(338), "[{\"" + StringLookup.lookup(339) + "\":\"" + what + " " + i + " failed\",\""
                    + StringLookup.lookup(340) + "\":\"Checkout\",\"" + StringLookup.lookup(341) + "\":\""
                    + StringLookup.lookup(344) + "\"}]", answer);
            assertFalse(answer.failed);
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
        JSONArray entries = batch.getJSONArray("logEventContents");
        assertEquals(TalleRex.BATCH, entries.length());
        JSONObject first = new JSONObject(new String(Base64.decode(entries.getString(0), Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("ERROR", first.getString("level"));
        assertTrue(first.toString(), (first.getString("message") + first.getString("tag")).contains("payment 0 failed"));
    }

    @Test
    public void aRefusedBatchStaysPendingAndGoesWithTheNext() throws Exception {
        answers.add(500);
        logBatch("payment");
        assertNotNull(posts.poll(20, TimeUnit.SECONDS));
        logBatch("transfer");
        Object[] post = posts.poll(20, TimeUnit.SECONDS);
        assertNotNull(post);
        assertEquals(2 * TalleRex.BATCH, new JSONObject((String) post[2]).getJSONArray("logEventContents").length());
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
