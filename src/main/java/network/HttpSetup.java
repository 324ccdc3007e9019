package network;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The process's HTTP set-up, installed by the application at start: the cookie handler every
 * HttpURLConnection uses, and the OkHttp client the secure web view fetches with, which keeps its
 * cookies in that same handler and uses the timeouts of {@link TimeoutConfig}.
 */
public final class HttpSetup {
    public static final String tag = "HttpSetup";
    public static final CookieHandler cookieHandler = new CookieManager();
    public static final Lazy clientLazy = LazyKt.lazy(HttpSetup::buildClient);

    private HttpSetup() {
    }

    private static OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        List<String> headers = new ArrayList<>();
                        for (Cookie cookie : cookies) {
                            headers.add(cookie.toString());
                        }
                        try {
                            cookieHandler.put(url.uri(), Collections.singletonMap("Set-Cookie", headers));
                        } catch (IOException ignored) {
                            // The cookies of this response are not kept.
                        }
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        Map<String, List<String>> headers;
                        try {
                            headers = cookieHandler.get(url.uri(), Collections.emptyMap());
                        } catch (IOException e) {
                            return Collections.emptyList();
                        }
                        List<Cookie> cookies = new ArrayList<>();
                        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                            if (!"Cookie".equalsIgnoreCase(entry.getKey())) {
                                continue;
                            }
                            for (String header : entry.getValue()) {
                                for (String pair : header.split(";")) {
                                    Cookie cookie = Cookie.parse(url, pair.trim());
                                    if (cookie != null) {
                                        cookies.add(cookie);
                                    }
                                }
                            }
                        }
                        return cookies;
                    }
                })
                .build();
    }
}
