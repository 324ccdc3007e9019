/*
 * Adds Authorization bearer and uid headers to each request from values in PreferenceManager,
 * looked up through MEPAppConfig's context, then forwards the rebuilt request down the OkHttp
 * chain.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.text.TextUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;



public final class PreferenceHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request originalRequest = realChain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        // The token is read once for the emptiness test and again for the header value, so the
        // header holds whatever the second lookup returns; a null or empty token adds no header.
        if (!TextUtils.isEmpty(PreferenceManager.getToken(MEPAppConfig.getContext())))
            requestBuilder.addHeader("Authorization", "Bearer " +
                    PreferenceManager.getToken(MEPAppConfig.getContext()));
        // The unique id follows the same rule: it is sent as the uid header only when non-empty,
        // and is also read twice.
        if (!TextUtils.isEmpty(PreferenceManager.getUniqueId(MEPAppConfig.getContext())))
            requestBuilder.addHeader("uid", PreferenceManager.getUniqueId(MEPAppConfig.getContext()));
        requestBuilder.method(originalRequest.method(), originalRequest.body());
        Request finalRequest = requestBuilder.build();
        return realChain.proceed(finalRequest);
    }
}
