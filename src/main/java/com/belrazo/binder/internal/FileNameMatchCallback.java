/*
 * Looks up a file by exact name in a list of binder files and hands the match, or null, to a
 * ReplaceFileCallback; on failure it logs and reports the error through that callback's nested
 * callback instead.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.HashMap;
import java.util.List;

public final class FileNameMatchCallback implements Interactor.Callback<List<BinderFile>> {
    public final String fileName;
    public final ReplaceFileCallback callback;

    public FileNameMatchCallback(String fileName, ReplaceFileCallback callback) {
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(List<BinderFile> entities) {
        // Stays null when the list is null or empty, or when no file has that name.
        BinderFile matchFile = null;
        if (entities != null) {
            // There is no break, so with duplicate names the last match wins: files named "a.pdf"
            // at positions 0 and 3 yield the one at 3.
            for (BinderFile file : entities) {
                // fileName must be non-null, since equals is called on it; a file whose name is
                // null simply does not match.
                if (fileName.equals(file.getName())) {
                    matchFile = file;
                }
            }
        }
        this.callback.onCompleted(matchFile);
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        HashMap pendingReplaceActions = BinderPresenterImpl.pendingReplaceActions;
        Log.e("na", "subscribeSubFiles(), errorCode={}, message={}", Integer.valueOf(errorCode), errorMessage);
        // Errors bypass callback.onCompleted and go straight to the inner callback.
        this.callback.callback.onError(errorCode, errorMessage);
    }
}
