package telravan.belrazo.ixratix.moxtrablr.com.ixratix.network;

import app.net.exchange.h_2;

import vt.c0_2;
import vt.d0_2;
import vt.l0_2;
import vt.m0_2;
import vt.v0_2;

public final class PassThroughInterceptor implements d0_2 {
    @Override
    public v0_2 intercept(c0_2 chain) {
        // The cast is unchecked: a chain of any type other than h_2 throws ClassCastException
        // here.
        h_2 realChain = (h_2) chain;
        m0_2 originalRequest = realChain.e;
        l0_2 requestBuilder = originalRequest.b();
        requestBuilder.d(originalRequest.b, originalRequest.d);
        m0_2 finalRequest = new m0_2(requestBuilder);
        return realChain.b(finalRequest);
    }
}
