/*
 * Converts a file-listing response into BinderFile objects and then releases the binder
 * interactor. On success, each entry under "files" becomes a BinderFile with that entry's id and
 * the object id of the interactor's binder object, and the whole list goes to onCompleted. On
 * failure, the error code and description go to onError. Cleanup on the binder interactor runs
 * after either outcome, once the callback has returned.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class BinderFileListResponseHandler implements MxBinderSdk.OnResponseListener {

    public final BinderFileFolderInteractorImpl fileFolderInteractor;
    public final Interactor.Callback callback;
    public final BinderInteractorImpl binderInteractor;

    public BinderFileListResponseHandler(BinderFileFolderInteractorImpl binderFileFolderInteractor,
        Interactor.Callback callback, BinderInteractorImpl binderInteractor) {
        this.fileFolderInteractor = binderFileFolderInteractor;
        this.callback = callback;
        this.binderInteractor = binderInteractor;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Starts empty, so a missing data section or a missing "files" list yields an empty
            // list rather than null.
            ArrayList arrayList = new ArrayList();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> datasWithKey = datas.datasWithKey("files");
                if (datasWithKey != null) {
                    for (JsonResponseData jsonResponseData : datasWithKey) {
                        String stringValueWithKey = jsonResponseData.stringValueWithKey("id");
                        BinderFile binderFile = new BinderFile();
                        binderFile.setId(stringValueWithKey);
                        binderFile.setObjectId(this.fileFolderInteractor.binderObject.getObjectId());
                        arrayList.add(binderFile);
                    }
                }
            }
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(arrayList);
            }
        } else {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
        // Sits after both branches, so it follows the callback on the success path and the error
        // path alike.
        this.binderInteractor.cleanup();
    }
}
