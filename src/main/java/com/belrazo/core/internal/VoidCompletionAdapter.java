/*
 * Turns a completion carrying a Void result into a null completion on the wrapped callback, if
 * there is one.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

/**
 * 回调时不带Void值
 */
public final class VoidCompletionAdapter implements ApiCallback {
    public final ApiCallback callback;

    public VoidCompletionAdapter(final ApiCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        // The cast to Void succeeds only for null, since Void has no instances; any other result
        // throws ClassCastException.
        Void value = (Void)result;
        if(this.callback != null) {
            this.callback.onCompleted(null);
        }
    }

    @Override
    public final void onFailed(SessionError error) {
    }
}
