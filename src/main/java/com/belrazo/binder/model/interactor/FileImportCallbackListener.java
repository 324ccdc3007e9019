/*
 * Routes a create-file response straight to the interactor's handleCreateFileResponse3 with the
 * stored callback; this listener inspects nothing itself and ignores requestId.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FileImportCallbackListener implements MxBinderSdk.OnResponseListener {
    public final FileImportInteractorImpl interactor;
    public final Interactor.Callback callback;

    public FileImportCallbackListener(FileImportInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // Success and failure are both decided inside the interactor, which also owns the callback
        // call.
        interactor.handleCreateFileResponse3(jsonResponse, callback);
    }
}
