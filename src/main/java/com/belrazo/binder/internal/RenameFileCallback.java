/*
 * Passes the result of a rename request on to the callback held by renameTask. Success is logged
 * with the new name and reported as onCompleted(null). Failure is logged, and its code is
 * converted to an SDK error code and message before being passed on.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class RenameFileCallback implements Interactor.Callback<Void> {
    public final RenameFileAndLoadCallback renameTask;

    public RenameFileCallback(RenameFileAndLoadCallback renameTask) {
        this.renameTask = renameTask;
    }

    @Override
    public final void onCompleted(Void response) {
        Log.i("FileRepoImpl", "renameFile() success with name = {}", renameTask.newName);
        renameTask.callback.onCompleted(null);
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("FileRepoImpl", "renameFile() failed with errorCode={}, message={}", Integer.valueOf(errorCode), message);
        // The message passed on is derived from the converted code, so the raw message only
        // reaches the log.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);

        RenameFileAndLoadCallback renameTask = this.renameTask;
        renameTask.callback.onError(sdkErrorCode, sdkErrorMessage);
    }
}
