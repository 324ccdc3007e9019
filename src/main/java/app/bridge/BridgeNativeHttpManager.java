/*
 * Runs HTTP requests for a web bridge through OkHttp and turns the responses into WebView
 * WebResourceResponse objects. performCall builds the request from a method, URL, header map and
 * string body: GET sends no body, a multipart Content-Type makes it parse the body as JSON into
 * form parts, and other methods send the raw text. It adds the WebView's cookies for the URL and
 * executes synchronously. buildWebResourceResponse then maps a Response into mime type, charset,
 * reason phrase, filtered headers and a body stream. The only shared state is the two static
 * tables.
 */
package app.bridge;

import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.webview.core.DebugLog;


import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.nio.charset.StandardCharsets;

import kn.RequestListener;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import ns.h_2;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public abstract class BridgeNativeHttpManager {
    /**
     * Header names are lowercased before the lookup, so these entries are dropped whatever case
     * the server sends.
     */
    public static final String[] BLOCKED_HEADERS = {"content-security-policy", "x-frame-options"};
    /**
     * Declared as Object but holds the Integer-to-String map built in the static block; it is cast
     * back to Map where it is read.
     */
    public static final Object STATUS_MESSAGES;
    private static final String TAG = "BridgeNativeHttpManager";

    static {
        // Maps each status code to its standard reason phrase; codes missing from this table get a
        // generated phrase in buildWebResourceResponse.
        Pair[] values = new Pair[]{new Pair(100, "Continue"), new Pair(101, "Switching Protocols"), new Pair(103, "Early Hints"), new Pair(200, "OK"), new Pair(201, "Created"), new Pair(202, "Accepted"), new Pair(203, "Non-Authoritative Information"), new Pair(204, "No Content"), new Pair(205, "Reset Content"), new Pair(206, "Partial Content"), new Pair(300, "Multiple Choices"), new Pair(301, "Moved Permanently"), new Pair(302, "Found"), new Pair(303, "See Other"), new Pair(304, "Not Modified"), new Pair(307, "Temporary Redirect"), new Pair(308, "Permanent Redirect"), new Pair(400, "Bad Request"), new Pair(401, "Unauthorized"), new Pair(402, "Payment Required"), new Pair(403, "Forbidden"), new Pair(404, "Not Found"), new Pair(405, "Method Not Allowed"), new Pair(406, "Not Acceptable"), new Pair(407, "Proxy Authentication Required"), new Pair(408, "Request Timeout"), new Pair(409, "Conflict"), new Pair(410, "Gone"), new Pair(411, "Length Required"), new Pair(412, "Precondition Failed"), new Pair(413, "Payload Too Large"), new Pair(414, "URI Too Long"), new Pair(415, "Unsupported Media Type"), new Pair(416, "Range Not Satisfiable"), new Pair(417, "Expectation Failed"), new Pair(418, "I'm a teapot"), new Pair(422, "Unprocessable Entity"), new Pair(425, "Too Early"), new Pair(426, "Upgrade Required"), new Pair(428, "Precondition Required"), new Pair(429, "Too Many Requests"), new Pair(431, "Request Header Fields Too Large"), new Pair(451, "Unavailable For Legal Reasons"), new Pair(500, "Internal Server Error"), new Pair(501, "Not Implemented"), new Pair(502, "Bad Gateway"), new Pair(503, "Service Unavailable"), new Pair(504, "Gateway Timeout"), new Pair(505, "HTTP Version Not Supported"), new Pair(506, "Variant Also Negotiates"), new Pair(507, "Insufficient Storage"), new Pair(508, "Loop Detected"), new Pair(510, "Not Extended"), new Pair(511, "Network Authentication Required")};
        STATUS_MESSAGES = MapsKt.mapOf(values);
    }

    /**
     * Reads only the response's headers and code and takes its body stream, leaving the Response
     * open so the WebView can read the body later.
     */
    public static WebResourceResponse buildWebResourceResponse(Response httpResponse) {
        Headers responseHeaders = httpResponse.headers();
        boolean logLevelDebug = DebugLog.DEBUG;
        DebugLog.logDebug("BridgeNativeHttpManager", "http-request: buildToWebResourceResponse, url: " + httpResponse.request().url() + ", ");
        String headerValue = httpResponse.header("Content-Type");
        String mimeType;
        // Falls back to text/html when the Content-Type header is absent; otherwise the first
        // element of the result becomes the mime type.
        if (headerValue == null || (mimeType = (String) h_2.g0(headerValue, new String[]{";"}).get(0)) == null) {
            mimeType = "text/html";
        }
        Map<String, String> responseHeaderMap = new LinkedHashMap<>();
        Comparator comparator = String.CASE_INSENSITIVE_ORDER;
        // A case-insensitive TreeSet merges names that differ only in case and orders them
        // alphabetically. OkHttp's Headers.get returns the last value for a name, so a repeated
        // header such as several Set-Cookie lines collapses to its last value.
        TreeSet headerNames = new TreeSet<>(comparator);
        int size = responseHeaders.size();
        for (int i = 0; i < size; i++) {
            headerNames.add(responseHeaders.name(i));
        }
        Iterator it = Collections.unmodifiableSet(headerNames).iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            String lowerCase = next.toLowerCase(Locale.ROOT);
            if (!ArraysKt.contains(BLOCKED_HEADERS, lowerCase)) {
                String value = responseHeaders.get(next);
                // Keeps the map free of null values by storing an empty string instead.
                if (value == null) {
                    value = "";
                }
                responseHeaderMap.put(next, value);
            }
        }
        // The charset parameter follows the ';' of the full Content-Type header
        String charset;
        if (headerValue != null && headerValue.length() > 0) {
            int indexOf = h_2.V(headerValue, "charset=", 0, false, 6);
            if (indexOf != -1) {
                // Adds 8 to skip the length of "charset=", so "text/html; charset=ISO-8859-1"
                // yields "ISO-8859-1"; any parameters after the charset stay in the string.
                charset = headerValue.substring(indexOf + 8);
            } else {
                charset = StandardCharsets.UTF_8.name();
            }
        } else {
            charset = StandardCharsets.UTF_8.name();
        }
        int code = httpResponse.code();
        // A code outside the table, such as 299, gets the phrase "Unknown response code:299", so
        // the phrase is never empty.
        String reasonPhrase = (String) ((Map) STATUS_MESSAGES).getOrDefault(Integer.valueOf(code), "Unknown response code:" + httpResponse.code());
        ResponseBody body = httpResponse.body();
        InputStream byteStream = null;
        if (body != null) {
            byteStream = body.byteStream();
        }
        // Supplies an empty stream when there is no body, so the WebResourceResponse always gets a
        // readable stream.
        if (byteStream == null) {
            byteStream = new ByteArrayInputStream(new byte[0]);
        }
        return new WebResourceResponse(mimeType, charset, code, reasonPhrase, responseHeaderMap, byteStream);
    }

    /**
     * Expects headers to map String names to String values and, for multipart requests, a body
     * holding a JSON object. Throws JSONException for a malformed multipart body and IOException
     * when the call fails. The caller owns the returned Response and must close it.
     */
    public static Response performCall(OkHttpClient httpClient, String method, String url, Map headers, String body) throws IOException, JSONException {
        boolean logLevelDebug = DebugLog.DEBUG;
        DebugLog.logDebug("BridgeNativeHttpManager", "doCall triggered");
        Request.Builder requestBuilder = new Request.Builder();
        Locale locale = Locale.ROOT;
        String upperCase = method.toUpperCase(locale);
        // The method is compared in upper case, so "get" also takes this branch; a GET body is
        // only logged, never sent.
        if (upperCase.equals("GET")) {
            if (body != null && body.length() > 0) {
                DebugLog.logDebug(TAG, "GET call has body: " + body);
            }
            String upperCase2 = method.toUpperCase(locale);
            requestBuilder.method(upperCase2, null);
        } else if (h_2.O((CharSequence) headers.getOrDefault("Content-Type", ""), "multipart/form-data", true)) {
            String upperCase3 = method.toUpperCase(locale);
            RequestBody multipartBody;
            if (body != null) {
                // Each top-level key of the JSON object becomes one or more form parts named after
                // that key.
                JSONObject jsonBody = new JSONObject(body);
                MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
                multipartBodyBuilder.setType(MultipartBody.FORM);
                Iterator<String> keys = jsonBody.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    Object value = jsonBody.get(next);
                    if (value instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) value;
                        ArrayList fieldNames = new ArrayList();
                        Iterator<String> keys2 = jsonObject.keys();
                        while (keys2.hasNext()) {
                            fieldNames.add(keys2.next());
                        }
                        // A file part carries exactly name, size, dataUrl and mimeType
                        if (fieldNames.size() != 4 || !fieldNames.contains("name") || !fieldNames.contains("size") || !fieldNames.contains("dataUrl") || !fieldNames.contains("mimeType")) {
                            // An object that is not a file descriptor is sent as its JSON text.
                            String text = jsonObject.toString();
                            multipartBodyBuilder.addFormDataPart(next, text);
                        } else {
                            String fileName = jsonObject.getString("name");
                            String dataUrl = jsonObject.getString("dataUrl");
                            // Base64.decode throws IllegalArgumentException on malformed input,
                            // which aborts the whole call.
                            byte[] base64Bytes = Base64.decode(h_2.j0(dataUrl, ",", dataUrl), Base64.DEFAULT);
                            String mimeType = jsonObject.getString("mimeType");
                            long size = jsonObject.getLong("size");
                            // The key "payload" becomes a plain form-data part with no filename,
                            // typed by the given mimeType; any other key becomes a file part
                            // carrying fileName.
                            if (next.equals("payload")) {
                                boolean logLevelDebug2 = DebugLog.DEBUG;
                                DebugLog.logDebug(TAG, "add json part into MultipartBody, key: " + next + ", contentType: " + mimeType + ", fileLength: " + size);
                                Headers.Companion emptyHeaders = Headers.Companion;
                                Headers partHeaders = Headers.of("Content-Disposition", "form-data; name=\"" + next + "\"");
                                RequestBody.Companion companion = RequestBody.Companion;
                                MediaType.Companion mediaTypeCompanion = MediaType.Companion;
                                multipartBodyBuilder.addPart(partHeaders, companion.create(base64Bytes, mediaTypeCompanion.parse(mimeType), 0, base64Bytes.length));
                            } else {
                                ByteArrayInputStream stream = new ByteArrayInputStream(base64Bytes);
                                boolean logLevelDebug3 = DebugLog.DEBUG;
                                DebugLog.logDebug(TAG, "add file into MultipartBody, fileName: " + fileName + ", contentType: " + mimeType + ", fileLength: " + size);
                                // The length comes from stream.available(), which for a fresh
                                // ByteArrayInputStream equals the decoded byte count; the JSON
                                // "size" is only logged.
                                multipartBodyBuilder.addPart(MultipartBody.Part.createFormData(next, fileName, new InMemoryRequestBody(stream, (long) stream.available(), mimeType, new RequestListener())));
                            }
                        }
                    } else if (value instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) value;
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            String item = jsonArray.getString(i);
                            multipartBodyBuilder.addFormDataPart(next, item);
                        }
                    } else {
                        // Strings, numbers and booleans are sent as text, and JSONObject.NULL is
                        // sent as "null".
                        String text = value.toString();
                        multipartBodyBuilder.addFormDataPart(next, text);
                    }
                }
                // build() refuses a body with no part ("Multipart body must have at least one part.").
                multipartBody = multipartBodyBuilder.build();
            } else {
                // A null multipart body sends an empty body instead.
                multipartBody = RequestBody.Companion.create("", (MediaType) null);
            }
            requestBuilder.method(upperCase3, multipartBody);
        } else {
            String upperCase4 = method.toUpperCase(locale);
            // OkHttp rejects a null body for methods such as POST, so a null body is replaced by
            // an empty one; no media type is attached, so the Content-Type comes only from the
            // header map.
            requestBuilder.method(upperCase4, body != null ? RequestBody.Companion.create(body, (MediaType) null) : RequestBody.Companion.create("", (MediaType) null));
        }
        requestBuilder.url(url);
        // Headers are appended, not replaced, so an entry that repeats a name already added makes
        // a second header line.
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        // Attaches the WebView's cookies for this URL, so the native request shares the page's
        // session; the header is skipped when there are none.
        String cookie = CookieManager.getInstance().getCookie(url);
        if (!(cookie == null || cookie.length() == 0)) {
            boolean logLevelDebug4 = DebugLog.DEBUG;
            DebugLog.logDebug(TAG, "cookie--cookieManager: <redacted>");
            requestBuilder.addHeader("Cookie", cookie);
        }
        // Executes synchronously on the calling thread through Firebase Performance's wrapper,
        // which records metrics for the call.
        return FirebasePerfOkHttpClient.execute(httpClient.newCall(requestBuilder.build()));
    }
}
