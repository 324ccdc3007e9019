/*
 * Adds an Authorization bearer header and a uid header to each outgoing OkHttp request, then
 * passes the rebuilt request down the chain. Both values come from PreferenceManager, through the
 * context held by MEPAppConfig. A header is added only when its stored value is non-empty, so a
 * request goes out without it when nothing is stored.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.text.TextUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;



public final class AuthHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request originalRequest = realChain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        // Both locals start null, so the two isEmpty checks below pass and both lookups run on
        // each call.
        String token = null;
        String uniqueID = null;
        if (TextUtils.isEmpty(token)) {
            token = PreferenceManager.getToken(MEPAppConfig.getContext());
        }

        if (TextUtils.isEmpty(uniqueID)) {
            uniqueID = PreferenceManager.getUniqueId(MEPAppConfig.getContext());
        }
        if (!TextUtils.isEmpty(token)) {
            // addHeader appends rather than replaces, so a request that already carries an
            // Authorization header ends up with two of them.
            requestBuilder.addHeader("Authorization", "Bearer ".concat(token));
        }
        if (!TextUtils.isEmpty(uniqueID)) {
            requestBuilder.addHeader("uid", uniqueID);
        }

        requestBuilder.method(originalRequest.method(), originalRequest.body());
        Request finalRequest = requestBuilder.build();
        return realChain.proceed(finalRequest);
    }
}
