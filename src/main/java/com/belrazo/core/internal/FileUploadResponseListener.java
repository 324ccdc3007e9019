/*
 * Turns the server response to a file upload into a BinderFile for an Interactor callback. A
 * success yields a file whose object id is the session's binder id and whose id is the item_id of
 * the first entry in the file_id JSON array. Every other outcome ends in onError.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;

import org.json.JSONArray;
import org.json.JSONException;

public final class FileUploadResponseListener implements MxBinderSdk.OnResponseListener
{
    public final Interactor.Callback callback;
    public final FilePresentingProviderImpl provider;

    public FileUploadResponseListener(FilePresentingProviderImpl filePresentingProviderImpl, Interactor.Callback callback) {
        this.provider = filePresentingProviderImpl;
        this.callback = callback;
    }

    public void onResponse(JsonResponse response, String reqId) {
        if (response.isRequestSuccess()) {
            // A successful response is still rejected when the provider has no session interactor,
            // since the binder id comes from it; the session-component-invalid code and message
            // are reported.
            if (this.provider.sessionInteractor == null) {
                this.callback.onError(SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID).getErrorCode(), SessionErrorImp.getError(SessionError.ERR_SESSION_COMPONENT_INVALID).getErrorMessage());
                return;
            }
            BinderFile file = new BinderFile();
            file.setObjectId(this.provider.sessionInteractor.getBinderId());
            String fileIdStr = response.getDatas().stringValueWithKey("file_id");
            try {
                JSONArray array = new JSONArray(fileIdStr);
                if (array.length() > 0) {
                    file.setId(array.getJSONObject(0).getString("item_id"));
                    this.callback.onCompleted(file);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached when file_id is not a JSON array, the array is empty, or its first entry has
            // no item_id; the response's own error code is passed even though the request
            // succeeded.
            this.callback.onError(response.getErrorCode(), "Invalid Reponse!");
            return;
        }
        this.callback.onError(response.getErrorCode(), response.getErrorDescription());
    }
}
