/*
 * Receives the Boolean outcome of an asynchronous add-file request made from a files screen and
 * logs it. Only a true outcome opens the file action menu for the held file; errors are just
 * logged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class AddFileCallback2 implements ApiCallback {
    public final FilesFragment fragment;
    public final DecoratedFile file;

    public AddFileCallback2(FilesFragment fragment, DecoratedFile file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public final void onCompleted(Object response) {
        // The response must be a non-null Boolean, since the condition below unboxes it.
        Boolean result = (Boolean)response;
        Log.i("files_fragment", "FilesFragment add file 2FA: onCompleted() called with: result = {}", result);
        if (result) {
            fragment.showFileActionMenu(file);
        }
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        Log.e("files_fragment", "FilesFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
    }
}
