/*
 * Relays an interactor's completion or error to whatever callback the contact search currently
 * holds.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class ForwardingCallback implements Interactor.Callback {
    public final ContactSearchCallback2 contactSearchCallback;

    public ForwardingCallback(ContactSearchCallback2 contactSearchCallback) {
        this.contactSearchCallback = contactSearchCallback;
    }

    @Override
    public final void onCompleted(Object object) {
        List list = (List) object;
        // The target callback is read at delivery time, not at construction, so a callback set or
        // cleared later is respected; when it is null the result is dropped.
        Interactor.Callback callback = this.contactSearchCallback.callback;
        if (callback != null) {
            callback.onCompleted(list);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        Interactor.Callback callback = this.contactSearchCallback.callback;
        if (callback != null) {
            callback.onError(errorCode, message);
        }
    }
}
