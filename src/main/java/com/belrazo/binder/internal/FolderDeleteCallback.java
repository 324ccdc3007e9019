/*
 * Relays the result of a folder deletion to the callback held by the wrapped
 * FolderDeleteCallback2, logging success or the error first. On success the downstream callback
 * gets null as its result; on error it gets the code and message unchanged.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class FolderDeleteCallback implements Interactor.Callback {
    public final FolderDeleteCallback2 repository;

    public FolderDeleteCallback(FolderDeleteCallback2 repository) {
        this.repository = repository;
    }

    @Override
    public void onCompleted(Object object) {
        Log.i("FolderRepoImpl", "deleteFolders() success!");
        this.repository.callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.e("FolderRepoImpl", "deleteFolders(), errorCode={}, message={}", errorCode, message);
        this.repository.callback.onError(errorCode, message);
    }
}
