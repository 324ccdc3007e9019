package app.session;

import app.auth.OAuthToken;

import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import network.NetworkConfig;

import qs.w_2;

import vt.c0_2;
import vt.d0_2;
import vt.l0_2;
import vt.m0_2;
import vt.v0_2;

/**
 * Kind 0 hands requests carrying the current access token to a blocking coroutine; any other kind
 * adds global headers.
 */
public final class AuthInterceptor implements d0_2 {
    public final int kind;
    public final Object target;

    public AuthInterceptor(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final v0_2 intercept(c0_2 chain) {
        switch (this.kind) {
            case 0:
                {
                    au.h_2 realChain = (au.h_2) chain;
                    m0_2 request = realChain.e;
                    String authorization = request.a("Authorization");
                    if (authorization != null) {
                        SessionManager2 manager = (SessionManager2) this.target;
                        OAuthToken token = manager.pendingState;
                        String accessToken = token != null ? token.getAccessToken() : null;
                        // Skips the "Bearer " prefix before comparing the tokens.
                        if (accessToken != null && authorization.length() > 7) {
                            // Example: "Bearer abc" has length 10 and substring(7) gives "abc". A
                            // bare "Bearer " fails the length check and is never compared.
                            String bearer = authorization.substring(7);
                            if (bearer.equals(accessToken)) {
                                androidx.lifecycle.m0_2 block = new androidx.lifecycle.m0_2(manager, request, accessToken, realChain, null, 3);
                                // Only requests whose token equals pendingState's take this path;
                                // all others proceed directly below.
                                return (v0_2) w_2.z(EmptyCoroutineContext.INSTANCE, block);
                            }
                        }
                    }
                    return realChain.b(request);
                }
            default:
                {
                    au.h_2 realChain = (au.h_2) chain;
                    m0_2 request = realChain.e;
                    l0_2 builder = request.b();
                    // Adds each global header the request does not set itself.
                    for (Object item : ((NetworkConfig) this.target).globalHeaders.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        if (request.a(key) == null) {
                            builder.b(key, value);
                        }
                    }
                    // The builder starts from the original request, so its own headers are kept
                    // and win over global ones.
                    return realChain.b(new m0_2(builder));
                }
        }
    }
}
