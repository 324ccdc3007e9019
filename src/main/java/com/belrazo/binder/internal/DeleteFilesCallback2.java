/*
 * Adapts an interactor's delete-files result to the callback held by the owning
 * DeleteFilesCallback3. Success is logged and forwarded with a null result; an error is logged
 * with its raw code and forwarded after conversion to an SDK error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class DeleteFilesCallback2 implements Interactor.Callback {
    public final DeleteFilesCallback3 owner;

    public DeleteFilesCallback2(DeleteFilesCallback3 owner) {
        this.owner = owner;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(Object response) {
        // The cast accepts only null or a Void; since Void cannot be instantiated through its
        // constructor, any non-null response throws ClassCastException.
        Void result = (Void) response;
        Log.i("FileRepoImpl", "deleteFiles() success!");
        // Success always reports null, whatever response holds.
        this.owner.callback.onCompleted(null);
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String message) {
        Log.e("FileRepoImpl", "deleteFiles(), errorCode={}, message={}", Integer.valueOf(errorCode), message);
        // The message passed on is built from the converted code; message is only logged.
        int convertToSDKErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        this.owner.callback.onError(convertToSDKErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(convertToSDKErrorCode));
    }
}
