/*
 * Forwards a resource content download response to DownloadAdapter under the key "content_path",
 * then clears the resource's path once the request is done.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ContentDownloadCallback extends DownloadAdapter {
    public final BinderResource resource;

    public ContentDownloadCallback(BinderResource resource, EntityBase.OnDownloadListener listener) {
        super("content_path", listener);
        this.resource = resource;
    }

    @Override
    public final void onResponse(JsonResponse response, String error) {
        super.onResponse(response, error);
        // This check runs after the superclass call, and a response that is not done keeps the
        // path.
        if (response.isRequestDone())
            resource.path = null;
    }
}
