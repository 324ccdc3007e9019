/*
 * Passes each create-file response and the stored callback to the interactor's
 * handleCreateFileResponse3, leaving all checks and callback reporting to that method; requestId
 * goes unused.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FileImportResponseListener6 implements MxBinderSdk.OnResponseListener {
    public final FileImportInteractorImpl interactor;
    public final Interactor.Callback callback;

    public FileImportResponseListener6(FileImportInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // The interactor reference is fixed at construction, so responses always reach the
        // instance that issued the request.
        interactor.handleCreateFileResponse3(jsonResponse, callback);
    }
}
