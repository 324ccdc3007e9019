/*
 * Logs an interactor call that yields no value. Completion is logged at info level, and failure at
 * error level with its code and message. The logged response is always null, because Void has no
 * instances.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class AttachmentCreateCallback implements Interactor.Callback<Void> {
    @Override
    public final void onCompleted(Void response) {
        Log.i("nz0", "Todo createAttachments onCompleted called with: response = {}", response);
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("nz0", "Todo createAttachments onError called with: errorCode = {}, message = {}", errorCode, errorMsg);
    }
}
