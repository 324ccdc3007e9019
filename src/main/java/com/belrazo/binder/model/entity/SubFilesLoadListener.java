/*
 * Merges a successful "files" response into a folder's subFiles list: ids already present keep
 * their existing BinderFile, and unknown ids get a new file bound to the folder's object id.
 */
package com.belrazo.binder.model.entity;

import app.text.TextMatcher;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.List;


public final class SubFilesLoadListener implements MxBinderSdk.OnResponseListener {
    public final BinderFolder folder;

    public SubFilesLoadListener(BinderFolder folder) {
        this.folder = folder;
    }

    @Override
    public final void onResponse(JsonResponse response, String msg) {
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;
        JsonResponseData datas = response.getDatas();
        List<JsonResponseData> array = datas.datasWithKey("files");
        if (array == null)
            return;
        for (JsonResponseData object : array) {
            String id = object.stringValueWithKey("id");
            BinderFile file = null;
            // The search skips null elements and compares ids case-sensitively, so existing "f1"
            // matches response "f1" but not "F1", which would be added as a new file.
            if (folder.subFiles != null && !folder.subFiles.isEmpty()) {
                for (BinderFile f : folder.subFiles) {
                    if (f != null) {
                        String fileId = f.getId();
                        if (TextMatcher.CASE_SENSITIVE.contentEquals(fileId, id)) {
                            file = f;
                            break;
                        }
                    }
                }
            }

            // Only unmatched ids reach here, so a repeated response does not duplicate files
            // already in the list, and an id repeated within one response is added once.
            if (file == null) {
                file = new BinderFile();
                file.setObjectId(folder.mObjectId);
                file.setId(id);
                folder.subFiles.add(file);
            }
        }
    }
}
