/*
 * Logs the outcome of deleting a URL preview: a fixed message on success, the code and message on
 * failure, and no other state changes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteUrlPreviewCallback implements Interactor.Callback {
    @Override
    public final void onCompleted(Object response) {
        Void result = (Void) response;
        Log.i("qv0", "deleteURLPreview: success");
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("qv0", "deleteURLPreview: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMsg);
    }
}
