package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.Entry;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Reports the outcome of a list-folder request for a fixed entry. Success hands the callback the
 * Entry given at construction, and failure hands it the error code and description. A null
 * callback ignores both.
 */
public final class ListFolderResponseListener
        implements MxBinderSdk.OnResponseListener {

    public final XeAgentInteractor.OnListFolderCallback callback;

    /**
     * Returned unchanged on success. The response body is never read, so the entry's contents are
     * not refreshed here.
     */
    public final Entry entry;

    public ListFolderResponseListener(Entry entry, XeAgentInteractor.OnListFolderCallback onListFolderCallback) {
        this.callback = onListFolderCallback;
        this.entry = entry;
    }

    @Override // com.belrazo.isdk.MxBinderSdk$OnResponseListener
    public final void onResponse(JsonResponse response, String _excuteId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onListFolderRequestSuccess(this.entry);
            }
        } else if (this.callback != null) {
            this.callback.onListFolderRequestFailed(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
