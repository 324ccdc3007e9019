/*
 * Forwards every response, success or failure, unchanged to the interactor's
 * handleCreateFileResponse3 along with the stored callback. All parsing and error reporting for
 * the create-file reply therefore happens in that method rather than here.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FileImportResponseListener5 implements MxBinderSdk.OnResponseListener {
    public final FileImportInteractorImpl interactor;
    public final Interactor.Callback      callback;

    public FileImportResponseListener5(FileImportInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        this.interactor.handleCreateFileResponse3(response, this.callback);
    }
}
