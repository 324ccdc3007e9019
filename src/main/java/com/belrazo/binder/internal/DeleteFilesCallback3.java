/*
 * Second stage of a file deletion, run once the binder has loaded. It re-initialises the
 * repository's file-folder interactor with the repository's current binder, unwraps each SDK File
 * into its binder file and asks the interactor to delete them. It passes itself to the next
 * callback, which can reach the caller's callback from it. On failure it converts the internal
 * error code to SDK form, looks up the message for it and reports both to the caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractor;
import com.belrazo.sdk.chat.impl.FileImpl;
import com.belrazo.sdk.chat.impl.FileRepoImpl;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class DeleteFilesCallback3 implements ApiCallback {
    public final FileRepoImpl repo;
    public final List files;
    public final ApiCallback callback;

    public DeleteFilesCallback3(FileRepoImpl repo, List _files, ApiCallback callback) {
        this.repo = repo;
        files = _files;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object objResult) {
        BinderObject binder = (BinderObject) objResult;
        Log.i("FileRepoImpl", "deleteFiles() and loadBinder() success!");
        // The interactor is pointed at the binder the repository holds now, before the delete is
        // issued through it.
        this.repo.binderFileFolderInteractor.init(this.repo.binderInteractor.getBinder(), null, null);

        BinderFileFolderInteractor interactor = this.repo.binderFileFolderInteractor;
        ArrayList<BinderFile> binderFiles = new ArrayList<>();
        for (File file : (List<File>) files) {
            // Each entry must be a FileImpl; any other File implementation throws
            // ClassCastException here.
            binderFiles.add(((FileImpl) file).getBinderFile());
        }
        interactor.deleteFiles(binderFiles, new DeleteFilesCallback2(this));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("FileRepoImpl", "deleteFiles() and loadBinder() failed with errorCode={}, message={}", errorCode, message);
        // The message is looked up from the converted SDK code, not from the original code, so
        // code and message always match.
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        this.callback.onError(sdkErrorCode, sdkErrorMsg);
    }
}
