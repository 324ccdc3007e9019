/*
 * Passes completion on to an optional wrapped ApiCallback, always with null as the result.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

/**
 * 去除Void值
 */
public final class VoidCompletionRelay implements ApiCallback {
    public final ApiCallback callback;

    public VoidCompletionRelay(final ApiCallback callback) {
        super();
        this.callback = callback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Object result) {
        // Void can hold only null, so a non-null result of any type fails this cast with
        // ClassCastException before the callback is reached.
        Void value = (Void)result;
        if(this.callback != null) {
            this.callback.onCompleted(null);
        }
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
    }
}
