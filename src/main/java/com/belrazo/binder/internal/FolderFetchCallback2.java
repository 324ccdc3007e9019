/*
 * Adapts a folder fetch from the interactor layer to the callback held by a
 * FolderBinderLoadCallback. On success it logs the list size and wraps the folders with
 * FolderRepoImpl.wrapFolders before forwarding them. On failure it logs the raw error and
 * translates it into an SDK error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.FolderRepoImpl;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.List;

public final class FolderFetchCallback2 implements Interactor.Callback<List<BinderFolder>> {
    public final FolderBinderLoadCallback loadCallback;

    public FolderFetchCallback2(FolderBinderLoadCallback folderBinderLoadCallback) {
        this.loadCallback = folderBinderLoadCallback;
    }

    @Override
    public void onCompleted(List result) {
        // The result must be non-null, because its size is read for the log before the folders are
        // wrapped.
        Log.i("FolderRepoImpl", "fetchFolders() success with file size = {}", Integer.valueOf(result.size()));
        this.loadCallback.callback.onCompleted(FolderRepoImpl.wrapFolders(result));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("FolderRepoImpl", "fetchFolders() failed, errorCode={}, message={}", Integer.valueOf(errorCode), errorMsg);
        // The forwarded message comes from the converted SDK code, not from errorMsg. The original
        // message only reaches the log.
        int sdkError = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkError);
        this.loadCallback.callback.onError(sdkError, sdkErrorMsg);
    }
}
