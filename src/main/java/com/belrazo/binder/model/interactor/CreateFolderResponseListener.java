/*
 * Handles a folder-creation response. On success it reads folder_id from the response data, wraps
 * it in a new BinderFolder carrying the interactor's binder object id, and completes the callback
 * with it. Failures forward the error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class CreateFolderResponseListener
        implements MxBinderSdk.OnResponseListener {
    /**
     * Only its binderObject is read, to give the new folder its object id.
     */
    public final BinderFileFolderInteractorImpl interactor;

    public final Interactor.Callback callback;

    public CreateFolderResponseListener(BinderFileFolderInteractorImpl BinderFileFolderInteractorImpl,
                                        Interactor.Callback callback) {
        this.interactor = BinderFileFolderInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String _exeutedId) {
        EntityBase file;
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            // If the response carries no data, the callback still completes, but with null instead
            // of a folder.
            file = null;
            if (data != null) {
                String folderId;
                // The value is not checked, so whatever stringValueWithKey returns becomes the
                // folder id.
                folderId = data.stringValueWithKey("folder_id");
                file = new BinderFolder();
                file.setId(folderId);
                file.setObjectId(this.interactor.binderObject.getObjectId());
            }

            if (this.callback != null) {
                this.callback.onCompleted(file);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
