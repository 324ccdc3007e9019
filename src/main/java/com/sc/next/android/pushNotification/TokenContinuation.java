/*
 * Continuation frame for PushManager.refreshToken. On resume it saves the result, marks label with
 * the sign bit, and calls refreshToken with itself so the method reuses this frame and continues
 * at the saved label.
 */
package com.sc.next.android.pushNotification;

public final class TokenContinuation extends wr.c_2 {
    public Object result;
    public int label;
    public final PushManager owner;

    public TokenContinuation(PushManager owner, wr.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.refreshToken(this);
    }
}
