/*
 * Continues a folder deletion once the binder has loaded. On success it re-initializes the
 * repository's folder interactor with the loaded binder and deletes the folder, handing over a
 * FolderDeleteCallback that wraps this object. On failure it maps the internal error code to an
 * SDK code and message and passes them to the caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.FolderImpl;
import com.belrazo.sdk.chat.impl.FolderRepoImpl;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class FolderDeleteCallback2 implements ApiCallback {
    public final FolderRepoImpl repo;
    public final Folder folder;
    public final ApiCallback callback;

    public FolderDeleteCallback2(FolderRepoImpl folderRepoImpl, Folder folder, ApiCallback apiCallback) {
        this.repo = folderRepoImpl;
        this.folder = folder;
        this.callback = apiCallback;
    }

    @Override
    public void onCompleted(Object object) {
        BinderObject binderObject = (BinderObject) object;
        String tag = "FolderRepoImpl";
        Log.i(tag, "deleteFolders() and loadBinder() success!");
        // init must run before deleteFolder so the interactor works on the binder currently held
        // by the binder interactor.
        this.repo.binderFileFolderInteractor.init(this.repo.binderInteractor.getBinder(), null, null);
        this.repo.binderFileFolderInteractor.deleteFolder(((FolderImpl) this.folder).getBinderFolder(), true, new FolderDeleteCallback(this));
    }

    @Override
    public void onError(int code, String message) {
        Log.e("FolderRepoImpl", "deleteFolders() and loadBinder() failed with errorCode={}, message={}", code, message);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(code);
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        this.callback.onError(sdkErrorCode, sdkErrorMessage);
    }
}
