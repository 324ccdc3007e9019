/*
 * Runs after the binder that holds a file has loaded. It appends the file's extension to the
 * requested name, points the repository's file-folder interactor at the loaded binder and starts
 * the rename, passing itself to a RenameFileCallback. If loading fails, the error code is
 * converted to the SDK's code and message, which are forwarded to the caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.sdk.chat.impl.FileImpl;
import com.belrazo.sdk.chat.impl.FileRepoImpl;
import com.belrazo.sdk.chat.model.File;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class RenameFileAndLoadCallback implements ApiCallback<BinderObject> {
    public final FileRepoImpl repo;
    public final String newName;
    public final File file;
    public final ApiCallback callback;

    public RenameFileAndLoadCallback(FileRepoImpl repo, String newName, File file, ApiCallback callback) {
        this.repo = repo;
        this.newName = newName;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(BinderObject binderObject) {
        Log.i("FileRepoImpl","renameFile() and loadBinder() success!");
        String name = newName;
        // The cast requires the File to be a FileImpl, which gives access to the BinderFile that
        // carries the extension.
        BinderFile binderFile = ((FileImpl) file).getBinderFile();
        // Keep the original extension on the new name
        if (!app.text.StringChecks.isEmpty(binderFile.getExtension())) {
            // For example, newName "report" with extension "pdf" becomes "report.pdf"; an empty
            // extension leaves "report" unchanged.
            name = name + "." + binderFile.getExtension();
        }
        // The interactor is initialized with the binder now held by binderInteractor before
        // renameFile is called, so the rename acts on that binder.
        repo.binderFileFolderInteractor.init(repo.binderInteractor.getBinder(), null, null);
        repo.binderFileFolderInteractor.renameFile(binderFile, name, new RenameFileCallback(this));
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Log.e("FileRepoImpl", "renameFile() and loadBinder() failed with errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
        int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String message = ErrorCodeUtils.convertToSDKErrorMessage(code);
        callback.onError(code, message);
    }
}
