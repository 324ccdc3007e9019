package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteFilesCallback implements Interactor.Callback {
    public final BinderFileFolderInteractorImpl interactor;

    public DeleteFilesCallback(BinderFileFolderInteractorImpl binderFileFolderInteractorImpl) {
        this.interactor = binderFileFolderInteractorImpl;
    }

    @Override
    public final void onCompleted(Object obj) {
        // The interactor is cleaned up after either outcome, so it serves one deleteFiles request;
        // errors are only logged.
        this.interactor.cleanup();
    }

    @Override
    public final void onError(int i, String str) {
        Log.e("vj", "deleteFiles(), errorCode={}, message={}", Integer.valueOf(i), str);
        this.interactor.cleanup();
    }
}
