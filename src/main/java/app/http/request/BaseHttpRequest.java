/*
 * Holds the client, target URL, parameters, header map and bridge callback shared by the request
 * tasks, and gives them common steps. Subclasses build an okhttp Request and pass it to execute,
 * which logs the URL and enqueues the call asynchronously through the Firebase Performance OkHttp
 * wrapper. getHeaders fills in a default Accept header on the shared map before the map is turned
 * into Headers. fail reports an error object to the callback. The static putHeaders turns response
 * headers into JSON.
 */
package app.http.request;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.JsonObject;
import com.sc.securewebview.jsbridge.CallBackFunction;

import app.webview.core.DebugLog;

import fs.Intrinsics;

import kotlin.Pair;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;

public abstract class BaseHttpRequest {
    public final OkHttpClient client;
    public final String url;
    public final Map params;
    public final LinkedHashMap headers;
    public final CallBackFunction callback;

    public BaseHttpRequest(final OkHttpClient okHttpClient, final String url, final LinkedHashMap params, final LinkedHashMap headers, final CallBackFunction callBackFunction) {
        Intrinsics.f(okHttpClient, "okHttpClient");
        this.client = okHttpClient;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.callback = callBackFunction;
    }

    // Copies every header with a non-empty value into a "headers" object on the target
    public static void putHeaders(final Headers responseHeaders, final JsonObject target) {
        final JsonObject headersObject = new JsonObject();
        // Headers iterates as name/value pairs in header order, so a repeated name calls
        // addProperty again and the last non-empty value replaces earlier ones.
        final Iterator iterator = responseHeaders.iterator();
        while (true) {
            final Iterator pairIterator = iterator;
            if (!pairIterator.hasNext()) {
                break;
            }
            final Pair pair = (Pair) pairIterator.next();
            final String headerName = (String) pair.getFirst();
            final String headerValue = (String) pair.getSecond();
            // Empty values are dropped, so a header sent as "X-A:" with no value never appears in
            // the JSON.
            if (headerValue.length() > 0) {
                headersObject.addProperty(headerName, headerValue);
            }
        }
        target.add("headers", headersObject);
    }

    public void execute(Request request) {
        boolean enabledDebug = DebugLog.DEBUG;
        DebugLog.logDebug("CordovaHTTP", "RequestUrl: " + request.url());
        // Returns at once; the response is handled by the callback object created with this
        // request.
        FirebasePerfOkHttpClient.enqueue(this.client.newCall(request), new l5.b_2(this, 13));
    }

    public final Map getHeaders() {
        // Changes the stored map itself, so the default sticks and repeated calls add nothing new.
        // The key check is case-sensitive, so a caller's "accept" key would still get a second
        // "Accept".
        final Map map = this.headers;
        if (!map.containsKey("Accept")) {
            map.put("Accept", "*/*");
        }
        return map;
    }

    public final void fail(final String message) {
        final CallBackFunction callBackFunction = this.callback;
        try {
            if (false) {
                throw (JSONException) null;
            }
            final JsonObject errorObject = new JsonObject();
            // Status 0 marks a failure that has no HTTP status. The catch path passes only the
            // bare message string instead of this object.
            errorObject.addProperty("status", 0);
            errorObject.addProperty("error", message);
            callBackFunction.failed(errorObject);
        } catch (final JSONException unused) {
            callBackFunction.failed(message);
        }
    }
}
