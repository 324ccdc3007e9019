/*
 * Forwards the SDK response and the stored callback to the interactor's handleCreateFileResponse3,
 * which decides how success and errors reach the callback; the request id is not used.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FileImportResponseListener7 implements MxBinderSdk.OnResponseListener {
    public final FileImportInteractorImpl interactor;
    public final Interactor.Callback callback;

    public FileImportResponseListener7(FileImportInteractorImpl _this, Interactor.Callback callback) {
        this.interactor = _this;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        this.interactor.handleCreateFileResponse3(paramJsonResponse, this.callback);
    }
}
