/*
 * Stores the sub-file list delivered by an interactor in the folder select presenter's subFiles
 * holder. On error it only logs the code and message and leaves subFiles unchanged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import java.util.List;

public final class SubFilesCallback2 implements Interactor.Callback {
    public final BinderFolderSelectPresenter owner;

    public SubFilesCallback2(BinderFolderSelectPresenter owner) {
        this.owner = owner;
    }

    public final void onCompleted(Object response) {
        List list = (List) response;
        owner.subFiles.set(list);
    }

    public final void onError(int errorCode, String message) {
        Log.e("lr0", "subscribeSubFiles(), errorCode={}, message={}", errorCode, message);
    }
}
