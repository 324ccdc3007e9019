/*
 * Holds the suspended state of getOrRefreshToken_IoAF18A: the saved manager and mutex, the resume
 * result and the state label.
 */
package com.sc.next.android.session.longlive;

import qr.Result;

/**
 * Continuation of {@link BaseLongLiveTokenManager#getOrRefreshToken_IoAF18A}.
 */
public final class GetOrRefreshTokenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public BaseLongLiveTokenManager savedManager;
    public kotlinx.coroutines.sync.Mutex mutex;
    public Object result;
    public int label;
    public final BaseLongLiveTokenManager manager;

    public GetOrRefreshTokenContinuation(BaseLongLiveTokenManager manager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Re-enters the static implementation with the high label bit set so it continues from the
        // saved state.
        Object token = BaseLongLiveTokenManager.getOrRefreshToken_IoAF18A$suspendImpl(manager, this);
        if (token == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return token;
        }
        // A token returned without suspension is wrapped in a Result here, matching the Result
        // type the caller expects.
        return new Result(token);
    }
}
