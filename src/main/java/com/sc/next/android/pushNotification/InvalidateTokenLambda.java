package com.sc.next.android.pushNotification;

import com.sc.next.android.session.longlive.LongLiveTokenManager;

import kotlin.jvm.functions.Function2;

import qr.b0_2;

import app.secure.StringLookup;

/**
 * Invalidates the long-lived token. With no LongLiveTokenManager instance, it completes at once
 * with unit.
 */
public final class InvalidateTokenLambda extends wr.i_2 implements Function2 {
    public int label;

    @Override
    public final ur.c_2 create(Object value, ur.c_2 completion) {
        return new InvalidateTokenLambda(2, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((InvalidateTokenLambda) create((qs.u_2) o, (ur.c_2) o1)).invokeSuspend(b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        vr.a_2 suspended = vr.a_2.COROUTINE_SUSPENDED;
        int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringLookup.get(1760));
            }
            a.a_2.N(result);
        } else {
            a.a_2.N(result);
            LongLiveTokenManager instance = LongLiveTokenManager.Companion.getInstance();
            if (instance != null) {
                // The label is set before the call, so a resume after suspension returns unit
                // without invalidating again.
                this.label = 1;
                if (instance.invalidateToken(this) == suspended) {
                    return suspended;
                }
            }
        }
        return b0_2.a;
    }

    /**
     * `arity` is passed to the base class; the callers shown use 2.
     */
    public InvalidateTokenLambda(int arity, ur.c_2 completion) {
        super(arity, completion);
    }
}
