package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import android.text.TextUtils;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;

import app.net.exchange.h_2;

import vt.c0_2;
import vt.d0_2;
import vt.l0_2;
import vt.m0_2;
import vt.v0_2;

/**
 * Reads the token and unique id from PreferenceManager on every request, so changes there apply to
 * the next call.
 */
public final class AuthHeaderInterceptor implements d0_2 {
    @Override
    public v0_2 intercept(c0_2 chain) {
        h_2 realChain = (h_2) chain;
        m0_2 originalRequest = realChain.e;
        l0_2 requestBuilder = originalRequest.b();

        String token = null;
        String uniqueID = null;
        if (TextUtils.isEmpty(token)) {
            token = PreferenceManager.getToken(MEPAppConfig.getContext());
        }

        if (TextUtils.isEmpty(uniqueID)) {
            uniqueID = PreferenceManager.getUniqueId(MEPAppConfig.getContext());
        }
        // Each header is added only when its stored value is non-empty, so a missing token sends
        // no Authorization header at all.
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.b("Authorization", "Bearer ".concat(token));
        }
        if (!TextUtils.isEmpty(uniqueID)) {
            requestBuilder.b("uid", uniqueID);
        }

        requestBuilder.d(originalRequest.b, originalRequest.d);
        m0_2 finalRequest = new m0_2(requestBuilder);
        return realChain.b(finalRequest);
    }
}
