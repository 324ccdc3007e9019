/*
 * Sends the server's reply to a file-creation request back to the FileImportInteractorImpl. The
 * callback captured when the request was made goes along with it.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FileImportResponseListener3 implements MxBinderSdk.OnResponseListener {
    public final FileImportInteractorImpl interactor;
    public final Interactor.Callback callback;

    public FileImportResponseListener3(FileImportInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String traceId) {
        // The listener does not check the code type. Every response, together with the callback,
        // goes unchanged to handleCreateFileResponse3.
        this.interactor.handleCreateFileResponse3(response, this.callback);
    }
}
