/*
 * Hands the SDK reply and the stored callback to the interactor's handleCreateFileResponse3, so
 * the interactor, not this listener, interprets the result; the listener only carries the callback
 * until the asynchronous reply arrives.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FileImportResponseListener8 implements MxBinderSdk.OnResponseListener {

    public final FileImportInteractorImpl interactor;
    public final Interactor.Callback callback;

    public FileImportResponseListener8(FileImportInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String jobID) {
        interactor.handleCreateFileResponse3(response, callback);
    }
}
