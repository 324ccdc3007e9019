/*
 * Receives the outcome of a cancel-upload request and only logs it: success at info level, or
 * failure with its error code and message at error level.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class ChatCancelUploadCallback implements Interactor.Callback<Void> {

    @Override
    public final void onCompleted(Void result) {
        Log.i("ju", "cancelUploadingFile(), success!");
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("ju", "cancelUploadingFile(), errorCode={}, message={}", errorCode, errorMessage);
    }
}
