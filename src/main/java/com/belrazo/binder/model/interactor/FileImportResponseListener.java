/*
 * Forwards every reply unchanged to the FileImportInteractorImpl's handleCreateFileResponse3
 * together with the stored callback, so all parsing and callback calls happen in the interactor.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FileImportResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public final FileImportInteractorImpl interactor;

    public FileImportResponseListener(FileImportInteractorImpl fileImportInteractorImpl, Interactor.Callback callback) {
        this.interactor = fileImportInteractorImpl;
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // The requestId is not passed on.
        this.interactor.handleCreateFileResponse3(jsonResponse, this.callback);
    }
}
