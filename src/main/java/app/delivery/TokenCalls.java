package app.delivery;

import com.sc.next.android.session.longlive.LongLiveTokenManager;

import kotlin.coroutines.Continuation;

/**
 * The token manager's suspend call as its compiled form answers it: the token itself, the failure
 * form (qr.m_2) or the suspension marker, untyped (its declared Result type is the box the frames
 * unwrap, not what the call hands back).
 */
final class TokenCalls {
    private TokenCalls() {
    }

    static Object getOrRefreshToken(LongLiveTokenManager manager, Continuation<? super Object> completion) {
        return manager.getOrRefreshToken_IoAF18A(completion);
    }
}
