package com.sc.securewebview.jsbridge;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.secure.StringLookup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sc.next.android.MainActivity;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import setup.SecureWebViewSetup;

/**
 * The page as the bridge's handlers see it, started as FirstPageTest starts it: MainActivity's secure
 * web view loads its first page from a server on 127.0.0.1 (the shield stand-in's settings 1939,
 * 1829, 1644 point there), the engine tells the page's start, and the page calls the object it finds
 * under "jsbridge"; answers come back as the script the bridge evaluates in the page.
 */
public final class PageBridge {
    public static HttpServer server;
    public static String prefix;

    /** Starts the page server with the given extra contexts, before the first test of a class. */
    public static void startServer(String[] paths, HttpHandler[] handlers) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> reply(exchange, 200, "<html><body>page</body></html>"));
        for (int i = 0; i < paths.length; i++) {
            server.createContext(paths[i], handlers[i]);
        }
        server.start();
        prefix = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("shield.lookup.640", "");
        System.setProperty("shield.lookup.1939", prefix + "page");
        System.setProperty("shield.lookup.1829", prefix);
        System.setProperty("shield.lookup.1644", prefix.substring(0, prefix.length() - 1));
        freshProcess();
    }

    public static void stopServer() {
        for (int id : new int[] {640, 1939, 1829, 1644}) {
            System.clearProperty("shield.lookup." + id);
        }
        server.stop(0);
        freshProcess();
    }

    /** What a process keeps from an earlier start (statics kept between test classes). */
    private static void freshProcess() {
        GlobalContext.INSTANCE.stopKoin();
        SecureWebViewSetup.invalidate();
    }

    public static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public final ActivityController<MainActivity> controller;
    public final WebView webView;
    public final ShadowWebView engine;
    private final WebviewPluginBridge jsbridge;
    private int calls;
    /** The script last taken as an answer: a later wait takes only a script evaluated since. */
    private String answered;

    public PageBridge() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        webView = (WebView) ((ViewGroup) controller.get()
                .findViewById(com.sc.securewebview.R.id.webview_container)).getChildAt(0);
        engine = Shadows.shadowOf(webView);
        engine.getWebViewClient().onPageStarted(webView, engine.getLastLoadedUrl(), null);
        jsbridge = (WebviewPluginBridge) engine.getJavascriptInterface("jsbridge");
    }

    /** The page's call of handler (registered under hidden name id) and action; the answer it gets, or null. */
    public JsonObject call(int handler, String action, String data) {
        return call(handler, action, data, 5000);
    }

    /** The same, waiting at most millis for the answer. */
    public JsonObject call(int handler, String action, String data, long millis) {
        String id = "cb" + (++calls);
        jsbridge.handler(StringLookup.lookup(handler), action, data, id);
        return answer(id, millis);
    }

    /** The answer to the page's last call, waiting at most millis (handlers that answer once the user acts). */
    public JsonObject lastAnswer(long millis) {
        return answer("cb" + calls, millis);
    }

    /** Waits up to millis for the answer to the call id (handlers that work off the main thread post it back). */
    public JsonObject answer(String id, long millis) {
        long end = System.currentTimeMillis() + millis;
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        do {
            // one task at a time: a script evaluated after the answer (an event sent to the page) replaces it
            while (true) {
                String script = engine.getLastEvaluatedJavascript();
                if (script != null && script != answered && script.contains("\"" + id + "\"")) {
                    answered = script;
                    String json = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
                    JsonElement element = JsonParser.parseString(json);
                    return element.getAsJsonObject();
                }
                if (main.isIdle()) {
                    break;
                }
                main.runOneTask();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Closes the page's activity; the next test starts a fresh process. */
    public void close() {
        controller.pause().stop().destroy();
        // the closed screens' last frames run: a Compose frame still pending at the test's end
        // (the media player's) would hold back every later Compose frame in this JVM
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        freshProcess();
    }
}
