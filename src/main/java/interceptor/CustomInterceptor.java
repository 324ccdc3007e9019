package interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The shared OkHttp clients' own interceptors, one class told apart by kind (SecureWebView adds
 * kinds 1 and 0 before the session interceptor and kind 2 after it). No caller or neighbour shows
 * what a kind adds to a request, so each hands the request on as it is.
 */
public final class CustomInterceptor implements Interceptor {
    public final int kind;

    public CustomInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
