/*
 * Callback for the binder load that comes before a folder rename. On success it points the folder
 * interactor at the loaded binder and renames the folder's BinderFolder to the stored name,
 * handing itself to the rename callback so the rest of the flow can reach the caller. On failure
 * it turns the error into an SDK code and message and reports them.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.FolderImpl;
import com.belrazo.sdk.chat.impl.FolderRepoImpl;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class RenameFolderTask implements ApiCallback {

    public final String name;
    public final ApiCallback callback;
    public final Folder folder;
    public final FolderRepoImpl repo;

    public RenameFolderTask(FolderRepoImpl repo, Folder folder, String name, ApiCallback callback) {
        this.repo = repo;
        this.folder = folder;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object result) {
        BinderObject binderObject = (BinderObject) result;
        Log.i("FolderRepoImpl", "renameFolder() and loadBinder() success!");
        BinderFolder folder = ((FolderImpl) this.folder).getBinderFolder();
        // init must come before renameFolder so the interactor works on the binder that
        // binderInteractor now holds.
        repo.binderFileFolderInteractor.init(repo.binderInteractor.getBinder(), null, null);
        repo.binderFileFolderInteractor.renameFolder(folder, name, new RenameFolderCallback(RenameFolderTask.this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("FolderRepoImpl", "renameFolder() and loadBinder() failed with errorCode={}, message={}", errorCode, errorMessage);
        // The reported message is built from the converted code, so the original message reaches
        // only the log.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        // callback is used without a null check here, so it must be set for the error path.
        callback.onError(errorCode, errorMessage);
    }
}
