/*
 * Download adapter tagged "initials" that keeps the base class's response handling and only adds
 * an info log once the request is done.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * A instance of {@link DownloadAdapter} for downloading initials
 */
public final class InitialsDownloadAdapter extends DownloadAdapter {

    public InitialsDownloadAdapter(EntityBase.OnDownloadListener downloadListener) {
        super("initials", downloadListener);
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // The base handling runs first, so the log line follows whatever the base class does with
        // the response.
        super.onResponse(jsonResponse, requestId);
        if (jsonResponse.isRequestDone()) {
            Log.i("MyProfileInteractorImpl", "downloadUserInitials: completed");
        }
    }
}
