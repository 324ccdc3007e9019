/*
 * Continues a folder share once sharing and the binder load have succeeded. It reinitializes the
 * folder interactor with the loaded binder, turns the shared folders into BinderFolder objects,
 * and requests their public view URLs, handing control to PublicViewUrlCallback11. On failure, the
 * error is converted to the SDK code and message and reported to the caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.sdk.chat.impl.FolderImpl;
import com.belrazo.sdk.chat.impl.FolderRepoImpl;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FolderShareCallback implements ApiCallback {
    public final List folders;
    public final FolderRepoImpl folderRepo;
    public final ApiCallback callback;

    public FolderShareCallback(FolderRepoImpl folderRepoImpl, List folders, ApiCallback apiCallback) {
        this.folderRepo = folderRepoImpl;
        this.folders = folders;
        this.callback = apiCallback;
    }

    @Override
    public void onCompleted(Object result) {
        Log.i("FolderRepoImpl", "shareFiles() and loadBinder() success!");
        folderRepo.binderFileFolderInteractor.init(folderRepo.binderInteractor.getBinder(), null, null);
        ArrayList<BinderFolder> binderFolders = new ArrayList<>();
        // Each element of folders must be a FolderImpl, since it is cast to reach its
        // BinderFolder.
        for (Folder folder : (List<Folder>) folders) {
            binderFolders.add(((FolderImpl) folder).getBinderFolder());
        }
        folderRepo.binderFileFolderInteractor.requestPublicViewUrl(binderFolders, new PublicViewUrlCallback11(this));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("FolderRepoImpl", "shareFolders() and loadBinder() failed with errorCode={}, message={}",
                Integer.valueOf(errorCode), errorMsg);
        // The SDK message is derived from the converted code, so the original errorMsg only
        // reaches the log.
        errorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        callback.onError(errorCode, ErrorCodeUtils.convertToSDKErrorMessage(errorCode));
    }
}
