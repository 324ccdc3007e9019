package app.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sc.securewebview.jsbridge.CallBackFunction;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The page's bridged HTTP calls: the answer goes back to the page's callback as the first commit's callback sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgedHttpRequestTest {
    private HttpServer server;
    private String query;
    private String accept;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getQuery();
            accept = exchange.getRequestHeaders().getFirst("Accept");
            int status = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
            byte[] body = (status == 200 ? "hello" : "gone").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Reply", "yes");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs a GET the way the page's handler does and waits for the answer: [true/false, result]. */
    private static Object[] get(String url, LinkedHashMap params) throws InterruptedException {
        Object[] answer = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        CallBackFunction callback = new CallBackFunction() {
            @Override
            public void success(Object result) {
                answer[0] = true;
                answer[1] = result;
                done.countDown();
            }

            @Override
            public void failed(Object error) {
                answer[0] = false;
                answer[1] = error;
                done.countDown();
            }
        };
        new SimpleHttpRequest(new OkHttpClient(), url, params, new LinkedHashMap(), callback, 0).run();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return answer;
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void getAnswersWithStatusBodyAndHeaders() throws Exception {
        LinkedHashMap params = new LinkedHashMap();
        params.put("q", "1");
        Object[] answer = get(base() + "/data", params);
        assertEquals(true, answer[0]);
        JsonObject data = JsonParser.parseString((String) answer[1]).getAsJsonObject();
        assertEquals(200, data.get("status").getAsInt());
        assertEquals("hello", data.get("body").getAsString());
        assertEquals("yes", data.getAsJsonObject("headers").get("X-reply").getAsString());
        assertEquals("q=1", query);
        assertEquals("*/*", accept);
    }

    @Test
    public void errorStatusGoesToFailed() throws Exception {
        Object[] answer = get(base() + "/missing", new LinkedHashMap());
        assertEquals(false, answer[0]);
        JsonObject data = JsonParser.parseString((String) answer[1]).getAsJsonObject();
        assertEquals(404, data.get("status").getAsInt());
        assertEquals("gone", data.get("body").getAsString());
    }

    @Test
    public void malformedUrlFailsWithGeneratingError() throws Exception {
        Object[] answer = get("/data", new LinkedHashMap());
        assertEquals(false, answer[0]);
        JsonObject error = (JsonObject) answer[1];
        assertEquals(0, error.get("status").getAsInt());
        assertEquals("There was an error generating the response", error.get("error").getAsString());
    }

    @Test
    public void callWithoutResponseFailsWithRequestError() throws Exception {
        String url = base() + "/data";
        server.stop(0);
        Object[] answer = get(url, new LinkedHashMap());
        assertEquals(false, answer[0]);
        JsonObject error = (JsonObject) answer[1];
        assertEquals(0, error.get("status").getAsInt());
        assertEquals("There was an error with the request", error.get("error").getAsString());
    }
}
