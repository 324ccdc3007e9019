/*
 * A DownloadAdapter bound to the key branding_binder_cover_path, with response handling left to
 * the base class.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.DownloadAdapter;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.protocol.JsonResponse;

public final class BrandingCoverDownloadAdapter extends DownloadAdapter {
    public BrandingCoverDownloadAdapter(EntityBase.OnDownloadListener onDownloadListener) {
        // The key and the download listener go to the base class.
        super("branding_binder_cover_path", onDownloadListener);
    }

    @Override // com.belrazo.binder.model.DownloadAdapter, com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestTag) {
        super.onResponse(jsonResponse, requestTag);
        if (jsonResponse.isRequestDone()) {
        }
    }
}
