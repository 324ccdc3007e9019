/*
 * Continues a folder fetch once a binder has loaded. On success it initializes the repo's
 * file-folder interactor with the repo's loaded binder and subscribes to the folder's subfolders,
 * with FolderFetchCallback2 receiving the results. On failure it logs the raw error and passes a
 * converted SDK code and message to the caller's list callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.FolderImpl;
import com.belrazo.sdk.chat.impl.FolderRepoImpl;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.List;

public final class FolderBinderLoadCallback implements ApiCallback<BinderObject> {
    public final FolderRepoImpl repo;
    public final Folder folder;
    public final ApiCallback<List<Folder>> callback;

    public FolderBinderLoadCallback(FolderRepoImpl repo, Folder folder, ApiCallback<List<Folder>> callback) {
        this.repo = repo;
        this.folder = folder;
        this.callback = callback;
    }

    @Override
    public void onCompleted(BinderObject binderObject) {
        this.repo.binderFileFolderInteractor.init(this.repo.binderInteractor.getBinder(), null, null);
        // folder must be a FolderImpl; the cast throws for any other Folder.
        this.repo.binderFileFolderInteractor.subscribeSubFolders(((FolderImpl) folder).getBinderFolder(), new FolderFetchCallback2(this));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("FolderRepoImpl", "fetchFolders() loadBinder() failed, errorCode={}, message={}", errorCode, errorMsg);
        int errCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message is derived from the converted code, so the original errorMsg appears only in
        // the log.
        String errMsg = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
        callback.onError(errCode, errMsg);
    }
}
