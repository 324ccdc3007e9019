/*
 * Relays the result of a folder rename from an Interactor to the callback held by its
 * RenameFolderTask, logging both outcomes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class RenameFolderCallback implements Interactor.Callback {

    public final RenameFolderTask owner;

    public RenameFolderCallback(RenameFolderTask owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        Log.e("FolderRepoImpl", "renameFolder() failed with errorCode={}, message={}", errCode, errMsg);
        // The raw code is logged before conversion. The message is then rebuilt from the converted
        // code, so the incoming errMsg is replaced rather than passed on.
        errCode = ErrorCodeUtils.convertToSDKErrorCode(errCode);
        errMsg = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
        this.owner.callback.onError(errCode, errMsg);
    }

    @Override
    public void onCompleted(Object object) {
        Void response = (Void) object;
        Log.i("FolderRepoImpl", "renameFolder() success with name = {}", this.owner.name);
        // Success forwards null, matching the Void result.
        this.owner.callback.onCompleted(null);
    }
}
