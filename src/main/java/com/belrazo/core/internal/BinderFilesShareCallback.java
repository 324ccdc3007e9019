/*
 * Continues a binder file share once the files have been copied. It picks the shared file out of
 * the session's file list and then does one of three things: starts presenting its first page,
 * fails the caller's callback, or stores that callback until the file has pages. Both paths return
 * at once, with no cleanup, when the provider's component is no longer valid. Otherwise they
 * finish by calling cleanup on the folder interactor.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class BinderFilesShareCallback implements Interactor.Callback<List<BinderFile>> {
    public final FilePresentingProviderImpl provider;
    public final List files;
    public final ApiCallback callback;
    public final BinderFileFolderInteractorImpl folderInteractor;

    public BinderFilesShareCallback(FilePresentingProviderImpl provider, List files, ApiCallback callback, BinderFileFolderInteractorImpl folderInteractor) {
        this.provider = provider;
        this.files = files;
        this.callback = callback;
        this.folderInteractor = folderInteractor;
    }

    @Override
    public void onCompleted(List<BinderFile> binderFiles) {
        Log.i("FilePresentingProviderImpl", "share binder files - copy files successfully!");
        if (!provider.componentValid) return;

        // The file at index files.size() in the session list is taken as the shared one. With 3
        // entries in files and 4 in the session list, index 3 is used; a session list no longer
        // than files leaves binderFile null and fails the share.
        List<BinderFile> binderFileDB = provider.sessionInteractor.getAllFiles();
        BinderFile binderFile = null;
        if (binderFileDB.size() > files.size()) {
            binderFile = binderFileDB.get(files.size());
        }
        if (binderFile == null) {
            callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_UPLOAD_FAILED, "Failed to upload file"));
        } else {
            if (binderFile.getFirstPage() != null) {
                provider.startShareWithPage(binderFile.getFirstPage(), callback);
            } else {
                Log.w("FilePresentingProviderImpl", "shareFile file is Converting");
                // Server convert statuses 40, 50 and 80 fail the callback right away. Any other
                // status stores the callback in fileCallbacks, keyed by this file, instead of
                // answering it now.
                if (binderFile.getServerConvertStatus() == 40
                        || binderFile.getServerConvertStatus() == 50
                        || binderFile.getServerConvertStatus() == 80) {
                    callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_UPLOAD_CONVERT_FAILED));
                } else {
                    provider.fileCallbacks.put(binderFile, callback);
                }
            }
        }
        folderInteractor.cleanup();
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.logError("share binder files failed and error code is ", code, ", error message is ", message, "FilePresentingProviderImpl");
        if (!provider.componentValid)
            return;
        callback.onFailed(SessionErrorImp.getError(code, message));
        folderInteractor.cleanup();
    }
}
