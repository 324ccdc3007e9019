/*
 * Sends a GET, HEAD or POST chosen by requestType, carrying the parameter map either in the URL or
 * as a JSON body. As a Runnable, run builds the okhttp Request with the headers from getHeaders
 * plus Accept-Charset and passes it to the base execute. A JSONException or
 * IllegalArgumentException while building, such as a malformed URL or invalid header, is reported
 * through fail. Every type uses the same failure message.
 */
package app.http.request;

import com.sc.securewebview.jsbridge.CallBackFunction;

import tq.UrlBuilder;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import fs.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SimpleHttpRequest extends BaseHttpRequest implements Runnable {
    /**
     * 0 selects GET, 1 selects HEAD, and any other value, e.g. 2 or -1, selects POST.
     */
    public final int requestType;

    public SimpleHttpRequest(final OkHttpClient okHttpClient, final String url, final LinkedHashMap params, final LinkedHashMap headers, final CallBackFunction callBackFunction, final int requestType) {
        super(okHttpClient, url, params, headers, callBackFunction);
        this.requestType = requestType;
    }

    @Override
    public final void run() {
        final int type = this.requestType;
        final String url = this.url;
        final Map map = this.params;
        switch (type) {
            case 0:
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    final Request.Builder requestBuilder = new Request.Builder();
                    // GET must have a null body; okhttp rejects a body for this method.
                    requestBuilder.method("GET", null);
                    // GET and HEAD carry no body, so the parameters go into the URL through
                    // UrlBuilder.append.
                    final String strAppend = UrlBuilder.append(url, map);
                    Intrinsics.e(strAppend, "append(...)");
                    // url(String) throws IllegalArgumentException for a URL okhttp cannot parse,
                    // which lands in the catch below.
                    requestBuilder.url(strAppend);
                    final Headers.Companion headersInstance = Headers.Companion;
                    requestBuilder.headers(Headers.of(getHeaders()));
                    requestBuilder.addHeader("Accept-Charset", "UTF-8");
                    execute(requestBuilder.build());
                    return;
                } catch (final JSONException | IllegalArgumentException unused) {
                    // The callback then receives an object with status 0 and this message.
                    fail("There was an error generating the response");
                    return;
                }
            case 1:
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    final Request.Builder requestBuilder2 = new Request.Builder();
                    // HEAD is built exactly like GET; only the method differs, so the response
                    // carries headers but no body.
                    requestBuilder2.method("HEAD", null);
                    final String strAppend2 = UrlBuilder.append(url, map);
                    Intrinsics.e(strAppend2, "append(...)");
                    requestBuilder2.url(strAppend2);
                    final Headers.Companion headersInstance2 = Headers.Companion;
                    requestBuilder2.headers(Headers.of(getHeaders()));
                    requestBuilder2.addHeader("Accept-Charset", "UTF-8");
                    execute(requestBuilder2.build());
                    return;
                } catch (final JSONException | IllegalArgumentException unused2) {
                    fail("There was an error generating the response");
                    return;
                }
            default:
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    final Request.Builder requestBuilder3 = new Request.Builder();
                    final RequestBody.Companion companion = RequestBody.Companion;
                    // Serialises the parameters to JSON text, e.g. a map of "id" to 5 becomes
                    // {"id":5}.
                    final String string = new JSONObject(map).toString();
                    Intrinsics.e(string, "toString(...)");
                    companion.getClass();
                    // No media type is given, so the request's Content-Type comes only from the
                    // caller's headers.
                    requestBuilder3.method("POST", RequestBody.Companion.create(string, null));
                    // The URL is used unchanged, because the parameters travel in the body here.
                    requestBuilder3.url(url);
                    final Headers.Companion headersInstance3 = Headers.Companion;
                    requestBuilder3.headers(Headers.of(getHeaders()));
                    requestBuilder3.addHeader("Accept-Charset", "UTF-8");
                    // This class does not override execute, so the base execute logs and enqueues
                    // the call.
                    execute(requestBuilder3.build());
                    return;
                } catch (final JSONException | IllegalArgumentException unused3) {
                    fail("There was an error generating the response");
                    return;
                }
        }
    }
}
