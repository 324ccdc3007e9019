package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import app.net.exchange.h_2;

import vt.c0_2;
import vt.d0_2;
import vt.l0_2;
import vt.m0_2;
import vt.v0_2;

public final class BearerTokenInterceptor implements d0_2 {
    /**
     * Fixed at construction; changing it takes a new interceptor.
     */
    public final String token;

    public BearerTokenInterceptor(String token) {
        this.token = token;
    }

    @Override
    public final v0_2 intercept(c0_2 chain) {
        h_2 realChain = (h_2) chain;
        m0_2 originalRequest = realChain.e;
        l0_2 requestBuilder = originalRequest.b();
        // Always added: a null token yields "Bearer null" and an empty one a bare "Bearer ".
        requestBuilder.b("Authorization", "Bearer " + token);
        requestBuilder.d(originalRequest.b, originalRequest.d);
        m0_2 finalRequest = new m0_2(requestBuilder);
        return realChain.b(finalRequest);
    }
}
