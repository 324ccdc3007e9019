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
 * Adds the same headers as AuthHeaderInterceptor, read fresh from PreferenceManager for each
 * request.
 */
public final class PreferenceHeaderInterceptor implements d0_2 {
    @Override
    public v0_2 intercept(c0_2 chain) {
        h_2 realChain = (h_2) chain;
        m0_2 originalRequest = realChain.e;
        l0_2 requestBuilder = originalRequest.b();
        // A header is added only for a non-empty stored value, and the store is read a second time
        // for the value itself.
        if (!TextUtils.isEmpty(PreferenceManager.getToken(MEPAppConfig.getContext())))
            requestBuilder.b("Authorization", "Bearer " +
                    PreferenceManager.getToken(MEPAppConfig.getContext()));
        if (!TextUtils.isEmpty(PreferenceManager.getUniqueId(MEPAppConfig.getContext())))
            requestBuilder.b("uid", PreferenceManager.getUniqueId(MEPAppConfig.getContext()));
        requestBuilder.d(originalRequest.b, originalRequest.d);
        m0_2 finalRequest = new m0_2(requestBuilder);
        return realChain.b(finalRequest);
    }
}
