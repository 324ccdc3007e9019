package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;

/**
 * Builds the REST gateway client (MEPApiInterface) against the base URL saved by
 * MEPAppConfig.isMEPSDKInitialsed. Every client shares the session cookies that the login and token
 * responses set (SessionCookieJar); String bodies go as text/plain (TextConverterFactory), the rest
 * as JSON.
 */
public final class ApiClientFactory {

    /**
     * Cookies of the last login/token response, sent with every request.
     */
    public static volatile List<Cookie> cookies;

    private ApiClientFactory() {
    }

    /**
     * The default client: each request carries the stored token and unique id.
     */
    public static MEPApiInterface create(Context context) {
        return build(context, new AuthHeaderInterceptor());
    }

    /**
     * A client that sends the given token as bearer; none given, requests go as they are.
     */
    public static MEPApiInterface create(Context context, String token) {
        return createAuthApi(context, token);
    }

    /**
     * A client for another app's credentials: the stored token and unique id, plus the client id
     * and secret when given.
     */
    public static MEPApiInterface create(Context context, final String clientId, final String appSecret) {
        if (TextUtils.isEmpty(clientId) && TextUtils.isEmpty(appSecret)) {
            return build(context, new PreferenceHeaderInterceptor());
        }
        Interceptor clientHeaders = chain -> {
            okhttp3.Request.Builder builder = chain.request().newBuilder();
            if (!TextUtils.isEmpty(clientId)) {
                builder.addHeader("client_id", clientId);
            }
            if (!TextUtils.isEmpty(appSecret)) {
                builder.addHeader("client_secret", appSecret);
            }
            return chain.proceed(builder.build());
        };
        return build(context, new PreferenceHeaderInterceptor(), clientHeaders);
    }

    public static MEPApiInterface createApi(Context context, String clientId, String appSecret) {
        return create(context, clientId, appSecret);
    }

    public static MEPApiInterface createWithParams(Context context, String clientId, String appSecret) {
        return create(context, clientId, appSecret);
    }

    /**
     * The login client: with a token it is sent as bearer, without one nothing is added (the token
     * is not stored yet at login).
     */
    public static MEPApiInterface createAuthApi(Context context, String token) {
        return TextUtils.isEmpty(token)
                ? build(context, new PassThroughInterceptor())
                : build(context, new BearerTokenInterceptor(token));
    }

    /**
     * The session micro-service client: the stored token and unique id on each request.
     */
    public static MEPApiInterface createSessionApi(Context context) {
        return build(context, new PreferenceHeaderInterceptor());
    }

    public static MEPApiInterface createDefaultApi(Context context) {
        return create(context);
    }

    public static MEPApiInterface getApi(Context context) {
        return create(context);
    }

    public static MEPApiInterface getApiClient(Context context) {
        return create(context);
    }

    public static MEPApiInterface getApiInterface(Context context) {
        return create(context);
    }

    public static MEPApiInterface getApiService(Context context) {
        return create(context);
    }

    public static MEPApiInterface getService(Context context) {
        return create(context);
    }

    /**
     * The shared default client getInstance hands out; sign-out (LogoutCallback, LocalLogoutCallback)
     * drops it so that the next user's client is built afresh.
     */
    public static volatile MEPApiInterface instance;

    public static MEPApiInterface getInstance(Context context) {
        MEPApiInterface api = instance;
        if (api == null) {
            api = create(context);
            instance = api;
        }
        return api;
    }

    public static MEPApiInterface getAuditApiInterface(Context context) {
        return create(context);
    }

    public static MEPApiInterface getLoggingApiClient(Context context) {
        return create(context);
    }

    private static MEPApiInterface build(Context context, Interceptor... interceptors) {
        String baseUrl = PreferenceManager.getMEPBaseURL(context);
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("Please call MEPAppConfig.isMEPSDKInitialsed() first!");
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder().cookieJar(new SessionCookieJar());
        long timeOut = PreferenceManager.getTimeOut(context);
        if (timeOut > 0) {
            client.connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeOut, TimeUnit.MILLISECONDS);
        }
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(new TextConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MEPApiInterface.class);
    }
}
