/*
 * Adds a fixed Authorization bearer header, built from the token given at construction, to each
 * request passing through this OkHttp interceptor, then forwards the rebuilt request.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;



public final class BearerTokenInterceptor implements Interceptor {
    /**
     * Held for the life of the interceptor; a null token is sent as the text "Bearer null", since
     * Java string concatenation turns null into that word.
     */
    public final String token;

    public BearerTokenInterceptor(String token) {
        this.token = token;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request originalRequest = realChain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        requestBuilder.addHeader("Authorization", "Bearer " + token);
        requestBuilder.method(originalRequest.method(), originalRequest.body());
        Request finalRequest = requestBuilder.build();
        return realChain.proceed(finalRequest);
    }
}
