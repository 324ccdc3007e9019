package com.sc.next.android.jshandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A handler the shell registers in app.registry.HandlerRegistry under a name, once per phase:
 * kind 4 before the initializers run, kind 3 once Koin has started, kind 5 when the main activity
 * is created. The registry's handlers are the interceptors of the page's native HTTP client
 * (MiscActionConsumer): each request goes on unchanged, and the last request seen is kept.
 */
public final class JsHandler implements Interceptor {
    public final int kind;
    public volatile Request lastRequest;

    public JsHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        lastRequest = request;
        return chain.proceed(request);
    }
}
