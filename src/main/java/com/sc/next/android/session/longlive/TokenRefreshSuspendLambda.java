/*
 * Coroutine block that asks the shared LongLiveTokenManager instance to return or refresh its
 * token. It completes with Unit in every non-failing case. It uses a two-state label: 0 starts the
 * request, 1 resumes after it suspended, and any other label throws IllegalStateException.
 */
package com.sc.next.android.session.longlive;

import kotlin.jvm.functions.Function2;

import qr.Result;
import qr.Unit;

import kotlinx.coroutines.CoroutineScope;

import app.secure.StringLookup;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine block that refreshes the long-lived token through {@link LongLiveTokenManager}.
 */
public final class TokenRefreshSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The incoming value is ignored, and each call gets a fresh block of arity 2 that is bound
        // only to the completion.
        return new TokenRefreshSuspendLambda(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a new block for this completion and starts it with Unit as the initial result.
        return ((TokenRefreshSuspendLambda) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringLookup.get(1938));
            }
            a.a_2.N(result);
            Object token = ((Result) result).value;
        } else {
            a.a_2.N(result);
            // The companion instance is created lazily from the configured class names and can be
            // null. In that case no request is made and the block finishes with Unit straight
            // away.
            LongLiveTokenManager instance = LongLiveTokenManager.COMPANION.getInstance();
            if (instance != null) {
                // The label is set before the call so that a suspended request resumes in the
                // label-1 branch.
                this.label = 1;
                if (instance.getOrRefreshToken_IoAF18A(this) == suspended) {
                    return suspended;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public TokenRefreshSuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
