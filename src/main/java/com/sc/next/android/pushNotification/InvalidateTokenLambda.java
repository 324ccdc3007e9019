/*
 * Coroutine body, launched by PushListConsumer for any kind other than 0, that asks the
 * LongLiveTokenManager singleton to invalidate its token. It is a two-state machine: label 0
 * starts the call, and label 1 is the resume point after invalidateToken has suspended.
 */
package com.sc.next.android.pushNotification;

import com.sc.next.android.session.longlive.LongLiveTokenManager;

import kotlin.jvm.functions.Function2;

import qr.b0_2;

import app.secure.StringLookup;

public final class InvalidateTokenLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public int label;

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each launch gets a fresh instance bound to the new completion, so label starts at 0
        // again; the scope value is not kept.
        return new InvalidateTokenLambda(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InvalidateTokenLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        // Any label other than 0 or 1 is a state this lambda never sets, so resuming in it throws.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringLookup.get(1760));
            }
            a.a_2.N(result);
        } else {
            a.a_2.N(result);
            LongLiveTokenManager instance = LongLiveTokenManager.COMPANION.getInstance();
            // With no manager instance, the lambda finishes at once without suspending.
            if (instance != null) {
                // The label is set before the call, so a resume after suspension takes the label-1
                // branch instead of invalidating again.
                this.label = 1;
                if (instance.invalidateToken(this) == suspended) {
                    return suspended;
                }
            }
        }
        return b0_2.a;
    }

    public InvalidateTokenLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
