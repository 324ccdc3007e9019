/*
 * Sends one request with a caller-chosen method and a raw string body, and runs as a Runnable. run
 * chooses the body, builds the Request with the headers from getHeaders plus Accept-Charset, and
 * hands it to this class's execute. That execute does the same logging and enqueueing as the base
 * version but attaches a different callback object. Any exception while building the request ends
 * in fail with a fixed message.
 */
package app.http.request;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.sc.securewebview.jsbridge.CallBackFunction;

import app.webview.core.DebugLog;

import fs.Intrinsics;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;

import java.util.LinkedHashMap;
import java.util.Locale;

public final class HttpRequestTask extends BaseHttpRequest implements Runnable {
    /**
     * Holds the same client already passed to super; this class's execute uses this copy.
     */
    public final OkHttpClient client2;
    public final String method;
    public final String body;

    public HttpRequestTask(final OkHttpClient okHttpClient, final String method, final String url, final String body, final LinkedHashMap headers, final CallBackFunction callBackFunction) {
        super(okHttpClient, url, null, headers, callBackFunction);
        Intrinsics.f(okHttpClient, "okHttpClient");
        this.client2 = okHttpClient;
        this.method = method;
        this.body = body;
    }

    @Override
    public final void execute(Request request) {
        boolean enabledDebug = DebugLog.DEBUG;
        DebugLog.logDebug("CordovaHTTP", "RequestUrl: " + request.url());
        FirebasePerfOkHttpClient.enqueue(this.client2.newCall(request), new np.HttpRequestCallback(this, 10));
    }

    @Override
    public final void run() {
        final String body = this.body;
        try {
            // A null body throws here and ends in the catch below, so the failure is reported
            // through fail.
            final int length = body.length();
            final String method = this.method;
            RequestBody requestBodyCreate = null;
            // The literal text "null" counts as no body. For example, "null" with method "post"
            // gets EMPTY_REQUEST, because POST requires a body. With "get" it keeps a null body.
            if (length > 0 && !"null".equals(body)) {
                RequestBody.Companion.getClass();
                requestBodyCreate = RequestBody.Companion.create(body, null);
            } else {
                final String upperCaseMethod = method.toUpperCase(Locale.ROOT);
                Intrinsics.e(upperCaseMethod, "toUpperCase(...)");
                // Methods that need a body get an empty one when none was given
                if (HttpMethod.requiresRequestBody(upperCaseMethod)) {
                    requestBodyCreate = Util.EMPTY_REQUEST;
                }
            }
            final Request.Builder requestBuilder = new Request.Builder();
            // Upper-casing lets callers pass "get" or "Post"; Locale.ROOT keeps the mapping stable
            // under any device locale.
            final String upperCaseMethod = method.toUpperCase(Locale.ROOT);
            Intrinsics.e(upperCaseMethod, "toUpperCase(...)");
            // okhttp throws IllegalArgumentException when a body is given to GET or HEAD, e.g. GET
            // with body "{}". The catch turns that into fail.
            requestBuilder.method(upperCaseMethod, requestBodyCreate);
            requestBuilder.url(this.url);
            final Headers.Companion headersInstance = Headers.Companion;
            requestBuilder.headers(Headers.of(getHeaders()));
            // addHeader appends rather than replaces, so a caller-supplied Accept-Charset is sent
            // alongside this one.
            requestBuilder.addHeader("Accept-Charset", "UTF-8");
            execute(requestBuilder.build());
            return;
        } catch (final Exception unused) {
            fail("There was an error with the request");
        }
    }
}
