/*
 * Forwards a resource download response to DownloadAdapter under the key
 * "resource_with_annotation_path", then clears the resource's path once the request is done.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.isdk.protocol.JsonResponse;

public final class AnnotationDownloadCallback extends DownloadAdapter {
    public final BinderResource resource;

    public AnnotationDownloadCallback(BinderResource resource, EntityBase.OnDownloadListener listener) {
        super("resource_with_annotation_path", listener);
        this.resource = resource;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        super.onResponse(response, requestId);
        // This check runs only after the superclass has handled the response, and a response that
        // is not done leaves the path as it is.
        if (response.isRequestDone())
            resource.path = null;
    }
}
