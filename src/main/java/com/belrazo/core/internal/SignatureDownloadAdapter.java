/*
 * Download adapter tagged "signature" that leaves response handling to the base class and adds an
 * info log once the request is done.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * A instance of {@link DownloadAdapter} for downloading signature
 */
public final class SignatureDownloadAdapter extends DownloadAdapter {

    public SignatureDownloadAdapter(final EntityBase.OnDownloadListener downloadListener) {
        super("signature", downloadListener);
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        super.onResponse(jsonResponse, requestId);
        // Only a response that reports the request done is logged; every other response gets just
        // the base handling.
        if (jsonResponse.isRequestDone()) {
            Log.i("MyProfileInteractorImpl", "downloadUserSignature: completed");
        }
    }
}
