/*
 * Defers all handling of a create-file response to the interactor's handleCreateFileResponse3,
 * passing the stored callback along. This listener itself inspects neither success nor failure.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FileImportResponseListener9
        implements MxBinderSdk.OnResponseListener {
    /**
     * Receives every response unfiltered.
     */
    public final FileImportInteractorImpl interactor;

    public final Interactor.Callback callback;

    public FileImportResponseListener9(FileImportInteractorImpl FileImportInteractorImpl,
                                      Interactor.Callback callback) {
        this.interactor = FileImportInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        this.interactor.handleCreateFileResponse3(jsonResponse, this.callback);
    }
}
