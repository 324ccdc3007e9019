/*
 * Continues a file share after its binder has loaded. It re-initializes the repository's
 * file-folder interactor with the binder held by the binder interactor, collects the binder file
 * behind each shared file, and requests public view URLs for them. The result goes to a
 * ShareUrlCallback built from this object. On failure the error is converted to SDK codes and
 * passed to the caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.sdk.chat.impl.FileImpl;
import com.belrazo.sdk.chat.impl.FileRepoImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ShareFilesCallback implements ApiCallback<BinderObject> {
    public final FileRepoImpl repo;
    public final List files;
    public final ApiCallback callback;

    public ShareFilesCallback(FileRepoImpl fileRepoImpl, List files, ApiCallback callback) {
        this.repo = fileRepoImpl;
        this.files = files;
        this.callback = callback;
    }

    @Override
    public void onCompleted(BinderObject binderObject) {
        Log.i("FileRepoImpl", "shareFiles() and loadBinder() success!");
        FileRepoImpl repoImpl= this.repo;
        // The binder comes from the repository's binder interactor; the binderObject argument is
        // not used.
        repoImpl.binderFileFolderInteractor.init(repoImpl.binderInteractor.getBinder(), null, null);
        BinderFileFolderInteractor interactor=repo.binderFileFolderInteractor;
        List files=this.files;
        List<BinderFile> temp=new ArrayList<>();
        for(Object object:files){
            // Every element of files must be a FileImpl, or this cast throws.
            FileImpl file=(FileImpl) object;
            temp.add(file.getBinderFile());
        }
        interactor.requestPublicViewUrl(temp, null, new ShareUrlCallback(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("FileRepoImpl", "shareFiles() and loadBinder() failed with errorCode={}, message={}", errorCode, errorMessage);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message is looked up from the converted SDK code, not the raw one.
        String sdkErrorMessage = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        this.callback.onError(sdkErrorCode, sdkErrorMessage);
    }
}
