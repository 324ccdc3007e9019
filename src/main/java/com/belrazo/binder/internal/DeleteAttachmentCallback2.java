/*
 * Handles the result of an attachment delete request: success is ignored, and failure is only
 * logged with its error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteAttachmentCallback2 implements Interactor.Callback {
    @Override
    public void onCompleted(Object completed) {
        this.onCompleted((Void)completed);
    }
    public final void onCompleted(Void result) {
        // Nothing to do on success.
    }
    @Override
    public final void onError(int errorCode, String message) {
        Log.e("yw0", "deleteAttachment: errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
