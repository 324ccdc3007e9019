package network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import paths.ExceptionUtils;

/**
 * The back end's JSON client, built from a {@link NetworkConfig} (base URL, timeouts, headers,
 * interceptors). The client built last is the one {@link #post} sends through, so callers name only
 * the path under the configured base URL.
 */
public final class NetworkClient {
    private static volatile NetworkClient current;

    public final NetworkConfig config;
    public final OkHttpClient client;
    /** The JSON converter a Retrofit built on this client reads and writes with. */
    public final Gson gson = new Gson();

    public NetworkClient(NetworkConfig config) {
        this.config = config;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .callTimeout(60, TimeUnit.SECONDS);
        for (Object interceptor : config.customInterceptors) {
            builder.addInterceptor((Interceptor) interceptor);
        }
        this.client = builder.build();
        current = this;
    }

    /**
     * Posts body as JSON to path under the current client's base URL, with its global headers and
     * then headers. kind is the caller's request code; it does not change how the request is sent.
     * With no client built yet this throws IllegalStateException.
     */
    public static Response post(String path, JsonObject body, Map headers, int kind) throws IOException {
        NetworkClient networkClient = current;
        if (networkClient == null) {
            throw new IllegalStateException("No NetworkClient built");
        }
        Request.Builder request = new Request.Builder().url(ExceptionUtils.joinPath(networkClient.config.baseUrl, path))
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")));
        for (Object entry : networkClient.config.globalHeaders.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            request.header(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            request.header(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
        }
        return networkClient.client.newCall(request.build()).execute();
    }
}
