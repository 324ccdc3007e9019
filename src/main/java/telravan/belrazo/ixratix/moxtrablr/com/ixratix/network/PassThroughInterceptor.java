/*
 * Rebuilds each request from its own method and body and forwards it down the OkHttp chain without
 * adding any header, returning whatever the next link in the chain returns.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;



public final class PassThroughInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request originalRequest = realChain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        requestBuilder.method(originalRequest.method(), originalRequest.body());
        Request finalRequest = requestBuilder.build();
        return realChain.proceed(finalRequest);
    }
}
