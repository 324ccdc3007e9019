package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.FileRepoImpl;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Hands a folder's subfiles to the fetchFiles caller as SDK files; errors go out with SDK codes.
 */
public final class SubFileSubscriber implements Interactor.Callback<List<BinderFile>> {
    public final FolderFetchCallback owner;

    public SubFileSubscriber(FolderFetchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(List<BinderFile> files) {
        Log.i("FileRepoImpl", "fetchFiles() success!");
        owner.callback.onCompleted(FileRepoImpl.wrapFiles(files));
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("FileRepoImpl", "fetchFiles() failed with errorCode={}, message={}", errorCode, message);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        owner.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
    }
}
