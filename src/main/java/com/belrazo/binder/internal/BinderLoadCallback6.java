/*
 * Relays a binder lookup result to the listener held by a ConversationLookupCallback. The result
 * is cast to UserBinder on success. On failure the error is logged and passed on with its code and
 * message unchanged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class BinderLoadCallback6 implements Interactor.Callback {
    public final ConversationLookupCallback lookupCallback;

    public BinderLoadCallback6(ConversationLookupCallback conversationLookupCallback) {
        this.lookupCallback = conversationLookupCallback;
    }

    @Override
    public void onCompleted(Object result) {
        // Assumes the interactor delivers a UserBinder here; any other type throws
        // ClassCastException.
        this.lookupCallback.listener.onCompleted((UserBinder) result);
    }

    @Override
    public void onError(int errCode, String msg) {
        Log.e("bd", "onError: errorCode={}, message={}", Integer.valueOf(errCode), msg);
        // The code is not converted to an SDK code, unlike the other callbacks in this package.
        this.lookupCallback.listener.onError(errCode, msg);
    }
}
