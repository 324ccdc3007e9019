/*
 * OkHttp interceptor with two behaviours picked by kind. Kind 0 looks for requests whose bearer
 * token equals the session manager's current pending token. Those requests are handed to
 * TokenRefreshLambda.runLocked together with a SessionLambda, which may swap in a newer token
 * before sending. Any other kind merges the NetworkConfig global headers into each outgoing
 * request and never overrides a header the request already has.
 */
package app.session;

import app.auth.OAuthToken;

import java.io.IOException;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import network.NetworkConfig;

import kotlinx.coroutines.BuildersKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    /**
     * 0 selects the bearer-token path; every other value selects the global-header path.
     */
    public final int kind;
    /**
     * A SessionManager2 for kind 0 or a NetworkConfig otherwise; the wrong type fails with
     * ClassCastException at the first request.
     */
    public final Object target;

    public AuthInterceptor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.kind) {
            case 0:
                {
                    Interceptor.Chain realChain = chain;
                    Request request = realChain.request();
                    String authorization = request.header("Authorization");
                    // Requests without an Authorization header, or sent while no pending token is
                    // held, go straight through.
                    if (authorization != null) {
                        SessionManager2 manager = (SessionManager2) this.target;
                        OAuthToken token = manager.pendingState;
                        String accessToken = token != null ? token.getAccessToken() : null;
                        // Skips the "Bearer " prefix before comparing the tokens.
                        if (accessToken != null && authorization.length() > 7) {
                            // For "Bearer abc" this yields "abc"; the first seven characters are
                            // dropped without checking what they are.
                            String bearer = authorization.substring(7);
                            if (bearer.equals(accessToken)) {
                                // Holding the token lock, a refresh in progress finishes first and
                                // SessionLambda then swaps in its new token.
                                Function2 block = (scope, continuation) -> new TokenRefreshLambda(manager, null, 1).runLocked(
                                        new SessionLambda(request, manager, accessToken, realChain, 0), (Continuation) continuation);
                                try {
                                    // Blocks the OkHttp calling thread until the locked block
                                    // returns the Response from the chain.
                                    return (Response) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
                                } catch (InterruptedException e) {
                                    // Restores the interrupt flag and reports the interruption as
                                    // an InterruptedIOException, the IOException subtype intercept
                                    // may throw.
                                    Thread.currentThread().interrupt();
                                    throw new java.io.InterruptedIOException(e.getMessage());
                                }
                            }
                        }
                    }
                    return realChain.proceed(request);
                }
            default:
                {
                    Interceptor.Chain realChain = chain;
                    Request request = realChain.request();
                    Request.Builder builder = request.newBuilder();
                    // Adds each global header the request does not set itself.
                    for (Object item : ((NetworkConfig) this.target).globalHeaders.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        // The request's own value wins: a request that already carries Accept
                        // keeps it, even if the global map also has an Accept entry.
                        if (request.header(key) == null) {
                            builder.header(key, value);
                        }
                    }
                    return realChain.proceed(builder.build());
                }
        }
    }
}
