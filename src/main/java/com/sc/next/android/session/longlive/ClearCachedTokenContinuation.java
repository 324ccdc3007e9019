/*
 * Holds the suspended state of clearCachedToken: the locked mutex, the resume result and the state
 * label.
 */
package com.sc.next.android.session.longlive;

/**
 * Continuation of {@link BaseLongLiveTokenManager#clearCachedToken}.
 */
public final class ClearCachedTokenContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex mutex;
    public Object result;
    public int label;
    public final BaseLongLiveTokenManager manager;

    public ClearCachedTokenContinuation(BaseLongLiveTokenManager manager, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit marks this as a resume, so clearCachedToken reuses this object
        // instead of wrapping it again.
        label |= Integer.MIN_VALUE;
        return manager.clearCachedToken(this);
    }
}
