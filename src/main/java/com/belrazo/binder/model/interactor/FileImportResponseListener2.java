/*
 * Pairs a file-import interactor with a callback and passes each SDK response, unchanged, to that
 * interactor's handleCreateFileResponse3 along with the callback. The request id is ignored, and
 * this class makes no checks of its own.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * IFileImport Response listener.
 */
public final class FileImportResponseListener2 implements MxBinderSdk.OnResponseListener {
    public final FileImportInteractorImpl interactor;
    public final Interactor.Callback callback;

    public FileImportResponseListener2(FileImportInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String reqId) {
        interactor.handleCreateFileResponse3(response, callback);
    }
}
