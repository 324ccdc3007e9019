package app.bridge;

import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.webview.core.DebugLog;

import pdfutil.g_2;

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

import kn.RequestListener;

import ns.f_2;
import ns.h_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qr.k;

import app.collections.x_2;

import vt.e0_2;
import vt.f0_2;
import vt.h0;
import vt.j0_2;
import vt.l0_2;
import vt.m0_2;
import vt.s0_2;
import vt.t0_2;
import vt.v0_2;
import vt.z0_2;
import vt.z_2;

public abstract class BridgeNativeHttpManager {
    public static final String[] BLOCKED_HEADERS = {"content-security-policy", "x-frame-options"};
    public static final Object STATUS_MESSAGES;
    private static final String TAG = "BridgeNativeHttpManager";

    static {
        k[] values = new k[]{new k(100, "Continue"), new k(101, "Switching Protocols"), new k(103, "Early Hints"), new k(200, "OK"), new k(201, "Created"), new k(202, "Accepted"), new k(203, "Non-Authoritative Information"), new k(204, "No Content"), new k(205, "Reset Content"), new k(206, "Partial Content"), new k(300, "Multiple Choices"), new k(301, "Moved Permanently"), new k(302, "Found"), new k(303, "See Other"), new k(304, "Not Modified"), new k(307, "Temporary Redirect"), new k(308, "Permanent Redirect"), new k(400, "Bad Request"), new k(401, "Unauthorized"), new k(402, "Payment Required"), new k(403, "Forbidden"), new k(404, "Not Found"), new k(405, "Method Not Allowed"), new k(406, "Not Acceptable"), new k(407, "Proxy Authentication Required"), new k(408, "Request Timeout"), new k(409, "Conflict"), new k(410, "Gone"), new k(411, "Length Required"), new k(412, "Precondition Failed"), new k(413, "Payload Too Large"), new k(414, "URI Too Long"), new k(415, "Unsupported Media Type"), new k(416, "Range Not Satisfiable"), new k(417, "Expectation Failed"), new k(418, "I'm a teapot"), new k(422, "Unprocessable Entity"), new k(425, "Too Early"), new k(426, "Upgrade Required"), new k(428, "Precondition Required"), new k(429, "Too Many Requests"), new k(431, "Request Header Fields Too Large"), new k(451, "Unavailable For Legal Reasons"), new k(500, "Internal Server Error"), new k(501, "Not Implemented"), new k(502, "Bad Gateway"), new k(503, "Service Unavailable"), new k(504, "Gateway Timeout"), new k(505, "HTTP Version Not Supported"), new k(506, "Variant Also Negotiates"), new k(507, "Insufficient Storage"), new k(508, "Loop Detected"), new k(510, "Not Extended"), new k(511, "Network Authentication Required")};
        STATUS_MESSAGES = x_2.L(values);
    }

    public static WebResourceResponse buildWebResourceResponse(v0_2 httpResponse) {
        z_2 responseHeaders = httpResponse.f;
        boolean logLevelDebug = DebugLog.DEBUG;
        DebugLog.logDebug("BridgeNativeHttpManager", "http-request: buildToWebResourceResponse, url: " + httpResponse.a.a + ", ");
        String headerValue = v0_2.b("Content-Type", httpResponse);
        String mimeType;
        if (headerValue == null || (mimeType = (String) h_2.g0(headerValue, new String[]{";"}).get(0)) == null) {
            mimeType = "text/html";
        }
        Map<String, String> responseHeaderMap = new LinkedHashMap<>();
        Comparator comparator = String.CASE_INSENSITIVE_ORDER;
        TreeSet headerNames = new TreeSet<>(comparator);
        int size = responseHeaders.size();
        for (int i = 0; i < size; i++) {
            headerNames.add(responseHeaders.b(i));
        }
        Iterator it = Collections.unmodifiableSet(headerNames).iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            String lowerCase = next.toLowerCase(Locale.ROOT);
            if (!rr.k.z(BLOCKED_HEADERS, lowerCase)) {
                String value = responseHeaders.a(next);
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
                charset = headerValue.substring(indexOf + 8);
            } else {
                charset = ns.a_2.a.name();
            }
        } else {
            charset = ns.a_2.a.name();
        }
        int code = httpResponse.d;
        String reasonPhrase = (String) ((Map) STATUS_MESSAGES).getOrDefault(Integer.valueOf(code), "Unknown response code:" + httpResponse.d);
        z0_2 body = httpResponse.g;
        InputStream byteStream = null;
        if (body != null) {
            byteStream = body.byteStream();
        }
        if (byteStream == null) {
            byteStream = new ByteArrayInputStream(new byte[0]);
        }
        return new WebResourceResponse(mimeType, charset, code, reasonPhrase, responseHeaderMap, byteStream);
    }

    public static v0_2 performCall(j0_2 httpClient, String method, String url, Map headers, String body) throws IOException, JSONException {
        boolean logLevelDebug = DebugLog.DEBUG;
        DebugLog.logDebug("BridgeNativeHttpManager", "doCall triggered");
        l0_2 requestBuilder = new l0_2();
        Locale locale = Locale.ROOT;
        String upperCase = method.toUpperCase(locale);
        if (upperCase.equals("GET")) {
            if (body != null && body.length() > 0) {
                DebugLog.logDebug(TAG, "GET call has body: " + body);
            }
            String upperCase2 = method.toUpperCase(locale);
            requestBuilder.d(upperCase2, null);
        } else if (h_2.O((CharSequence) headers.getOrDefault("Content-Type", ""), "multipart/form-data", true)) {
            String upperCase3 = method.toUpperCase(locale);
            t0_2 multipartBody;
            if (body != null) {
                JSONObject jsonBody = new JSONObject(body);
                f0_2 multipartBodyBuilder = new f0_2();
                multipartBodyBuilder.c(h0.f);
                ArrayList formParts = multipartBodyBuilder.c;
                Iterator<String> keys = jsonBody.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    Object obj = jsonBody.get(next);
                    if (obj instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) obj;
                        ArrayList fieldNames = new ArrayList();
                        Iterator<String> keys2 = jsonObject.keys();
                        while (keys2.hasNext()) {
                            fieldNames.add(keys2.next());
                        }
                        // A file part carries exactly name, size, dataUrl and mimeType
                        if (fieldNames.size() != 4 || !fieldNames.contains("name") || !fieldNames.contains("size") || !fieldNames.contains("dataUrl") || !fieldNames.contains("mimeType")) {
                            String text = jsonObject.toString();
                            multipartBodyBuilder.a(next, text);
                        } else {
                            String fileName = jsonObject.getString("name");
                            String dataUrl = jsonObject.getString("dataUrl");
                            byte[] base64Bytes = Base64.decode(h_2.j0(dataUrl, ",", dataUrl), 0);
                            String mimeType = jsonObject.getString("mimeType");
                            long size = jsonObject.getLong("size");
                            if (next.equals("payload")) {
                                boolean logLevelDebug2 = DebugLog.DEBUG;
                                DebugLog.logDebug(TAG, "add json part into MultipartBody, key: " + next + ", contentType: " + mimeType + ", fileLength: " + size);
                                z_2 emptyHeaders = z_2.b;
                                z_2 partHeaders = g_2.s("Content-Disposition", "form-data; name=\"" + next + "\"");
                                s0_2 companion = t0_2.Companion;
                                f_2 mediaTypeCompanion = e0_2.d;
                                multipartBodyBuilder.b(partHeaders, s0_2.c(companion, base64Bytes, hs.a_2.L(mimeType), 0, 6));
                            } else {
                                ByteArrayInputStream stream = new ByteArrayInputStream(base64Bytes);
                                boolean logLevelDebug3 = DebugLog.DEBUG;
                                DebugLog.logDebug(TAG, "add file into MultipartBody, fileName: " + fileName + ", contentType: " + mimeType + ", fileLength: " + size);
                                formParts.add(j0.c_2.i(next, fileName, new InMemoryRequestBody(stream, (long) stream.available(), mimeType, new RequestListener())));
                            }
                        }
                    } else if (obj instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) obj;
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            String item = jsonArray.getString(i);
                            multipartBodyBuilder.a(next, item);
                        }
                    } else {
                        String text = obj.toString();
                        multipartBodyBuilder.a(next, text);
                    }
                }
                if (formParts.isEmpty()) {
                    throw new IllegalStateException("Multipart body must have at least one part.");
                }
                e0_2 type = multipartBodyBuilder.b;
                List parts = wt.g_2.j(formParts);
                mu.h_2 boundary = multipartBodyBuilder.a;
                multipartBody = new h0(boundary, type, parts);
            } else {
                multipartBody = s0_2.a("", null);
            }
            requestBuilder.d(upperCase3, multipartBody);
        } else {
            String upperCase4 = method.toUpperCase(locale);
            requestBuilder.d(upperCase4, body != null ? s0_2.a(body, null) : s0_2.a("", null));
        }
        requestBuilder.f(url);
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            requestBuilder.a((String) entry.getKey(), (String) entry.getValue());
        }
        String cookie = CookieManager.getInstance().getCookie(url);
        if (!(cookie == null || cookie.length() == 0)) {
            boolean logLevelDebug4 = DebugLog.DEBUG;
            DebugLog.logDebug(TAG, "cookie--cookieManager: <redacted>");
            requestBuilder.a("Cookie", cookie);
        }
        return FirebasePerfOkHttpClient.execute(httpClient.a(new m0_2(requestBuilder)));
    }
}
