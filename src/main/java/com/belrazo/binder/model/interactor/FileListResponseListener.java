/*
 * Builds the file list for a folder request. On success, each entry under "files" becomes a new
 * BinderFile holding its id and the folder interactor's binder object id, and the list goes to the
 * callback. On failure, the error code and description go to the callback instead.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class FileListResponseListener implements MxBinderSdk.OnResponseListener {
	public final Interactor.Callback callback;
    public final BinderFileFolderInteractorImpl folderInteractor;
    public final BinderInteractorImpl interactor;

    public FileListResponseListener(BinderFileFolderInteractorImpl folderInteractor,
                                    Interactor.Callback callback,
                                    BinderInteractorImpl interactor) {
        this.folderInteractor = folderInteractor;
        this.callback = callback;
        this.interactor = interactor;
    }

	@Override
	public final void onResponse(JsonResponse rsp, String tag) {
        if (rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            final List<EntityBase> entries = new ArrayList<EntityBase>();
            JsonResponseData data = rsp.getDatas();
            if (data != null) {
                List<JsonResponseData> datas = data.datasWithKey("files");
                if (datas != null) {
                    for (JsonResponseData fileData : datas) {
                        String fileId = fileData.stringValueWithKey("id");
                        // A new BinderFile is built for every entry with no cache, so repeated
                        // requests return distinct objects; a missing "files" key yields an empty
                        // list.
                        BinderFile file = new BinderFile();
                        file.setId(fileId);
                        file.setObjectId(folderInteractor.binderObject.getObjectId());
                        entries.add(file);
                    }
                }
            }

            if (callback != null) {
                callback.onCompleted(entries);
            }
        } else {
            if (callback != null) {
                callback.onError(rsp.getErrorCode(), rsp.getErrorDescription());
            }
        }

        // cleanup runs on both success and error, after the callback has been called, so callback
        // code still runs before the interactor is cleaned up.
        interactor.cleanup();
	}
}
