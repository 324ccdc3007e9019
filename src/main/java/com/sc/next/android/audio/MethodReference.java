package com.sc.next.android.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import network.ApplicationHook;

/**
 * A bound reference to a one-argument method (Kotlin's FunctionReferenceImpl with the receiver,
 * owner, name and signature), kind 8 being ApplicationHook's hook method.
 */
public final class MethodReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags,
            int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        ((ApplicationHook) this.receiver).onHook(value);
        return Unit.INSTANCE;
    }
}
