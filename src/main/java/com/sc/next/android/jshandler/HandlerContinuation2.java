/*
 * Holds the resume state for NativeApiHandler.handleAsync. invokeSuspend records the result, sets
 * the sign bit of label and calls handleAsync again with null arguments and this object, so the
 * saved label, result and callback carry the call forward.
 */
package com.sc.next.android.jshandler;

import com.sc.securewebview.jsbridge.CallBackFunction;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final NativeApiHandler owner;
    public CallBackFunction callback;

    public HandlerContinuation2(NativeApiHandler handler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NativeApiHandler.handleAsync(this.owner, null, null, this);
    }
}
