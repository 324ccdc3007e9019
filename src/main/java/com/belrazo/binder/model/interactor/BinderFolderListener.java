/*
 * Turns folder replies for a binder into BinderFolder entities tagged with the object id of the
 * binderObject held by the shared BinderFileFolderInteractorImpl. onExecute builds a folder list
 * from an array of ids and hands it to the request callback. onResponse sorts pushed per-folder
 * changes into added, updated and deleted groups and reports each non-empty group to the
 * interactor's binderFileFolderCallback. Both methods log a warning and stop on a null reply.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class BinderFolderListener implements MxBinderSdk.OnSubscribeListener {
    public final Interactor.Callback callback;

    public final BinderFileFolderInteractorImpl interactor;

    public BinderFolderListener(BinderFileFolderInteractorImpl binderFileFolderInteractorImpl, Interactor.Callback callback) {
        this.interactor = binderFileFolderInteractorImpl;
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnSubscribeListener
    public final void onExecute(JsonResponse jsonResponse, String requestId) {
        BinderFileFolderInteractorImpl binderFileFolderInteractorImpl = this.interactor;
        Interactor.Callback callback = this.callback;
        // A null reply only logs a warning; the callback is not called, so a caller waiting on it
        // gets no answer.
        if (jsonResponse == null) {
            Log.w("BinderFileFolderInteractorImpl", "handleFoldersResponse(), no response content!");
        } else if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Stays empty when the data array is missing, so a successful reply without data still
            // completes with an empty list rather than null.
            ArrayList arrayList = new ArrayList();
            String[] stringArrayValueWithKey = jsonResponse.stringArrayValueWithKey("data");
            if (stringArrayValueWithKey != null) {
                for (String str2 : stringArrayValueWithKey) {
                    BinderFolder binderFolder = new BinderFolder();
                    binderFolder.setId(str2);
                    // Reads binderObject on every iteration, so it must be non-null by the time a
                    // successful reply with ids arrives.
                    binderFolder.setObjectId(binderFileFolderInteractorImpl.binderObject.getObjectId());
                    arrayList.add(binderFolder);
                }
            }
            if (callback != null) {
                callback.onCompleted(arrayList);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnSubscribeListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        BinderFileFolderInteractorImpl binderFileFolderInteractorImpl = this.interactor;
        if (jsonResponse == null) {
            Log.w("BinderFileFolderInteractorImpl", "handleFoldersUpdate(), no response content!");
        } else if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // arrayList holds updates, arrayList2 additions and arrayList3 deletions; the names do
            // not follow the order in which the groups are reported.
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                // A missing folders key leaves all three groups empty, so no callback is made at
                // all.
                List<JsonResponseData> datasWithKey = datas.datasWithKey("folders");
                if (datasWithKey != null) {
                    for (JsonResponseData jsonResponseData : datasWithKey) {
                        String stringValueWithKey = jsonResponseData.stringValueWithKey("id");
                        BinderFolder binderFolder = new BinderFolder();
                        binderFolder.setId(stringValueWithKey);
                        binderFolder.setObjectId(binderFileFolderInteractorImpl.binderObject.getObjectId());
                        // An operation other than ADD, UPDATE or DELETE drops the folder even
                        // though it was built. For entries {id a, ADD} and {id b, DELETE} the
                        // created group is [a] and the deleted group is [b].
                        String stringValueWithKey2 = jsonResponseData.stringValueWithKey("operation");
                        if ("ADD".equals(stringValueWithKey2)) {
                            arrayList2.add(binderFolder);
                        } else if ("UPDATE".equals(stringValueWithKey2)) {
                            arrayList.add(binderFolder);
                        } else if ("DELETE".equals(stringValueWithKey2)) {
                            arrayList3.add(binderFolder);
                        }
                    }
                }
            }
            // Groups are reported created, then updated, then deleted, and an empty group makes no
            // call; with no binderFileFolderCallback set the changes are discarded.
            if (binderFileFolderInteractorImpl.binderFileFolderCallback != null) {
                if (!arrayList2.isEmpty()) {
                    binderFileFolderInteractorImpl.binderFileFolderCallback.onBinderFoldersCreated(arrayList2);
                }
                if (!arrayList.isEmpty()) {
                    binderFileFolderInteractorImpl.binderFileFolderCallback.onBinderFoldersUpdated(arrayList);
                }
                if (!arrayList3.isEmpty()) {
                    binderFileFolderInteractorImpl.binderFileFolderCallback.onBinderFoldersDeleted(arrayList3);
                }
            }
        }
    }
}
