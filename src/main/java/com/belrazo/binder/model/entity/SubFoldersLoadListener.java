/*
 * Merges a successful "folders" response into a folder's subFolders list, reusing a child whose id
 * already appears and otherwise adding a new BinderFolder with the parent's object id.
 */
package com.belrazo.binder.model.entity;

import app.text.TextMatcher;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.List;


public final class SubFoldersLoadListener implements MxBinderSdk.OnResponseListener {
    public final BinderFolder folder;

    public SubFoldersLoadListener(BinderFolder folder) {
        this.folder = folder;
    }

    @Override
    public final void onResponse(JsonResponse response, String with) {
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;
        JsonResponseData datas = response.getDatas();
        List<JsonResponseData> array = datas.datasWithKey("folders");
        for (JsonResponseData object : array) {
            String id = object.stringValueWithKey("id");
            BinderFolder subFolder = null;
            // Null children are ignored and ids compare case-sensitively, and the first match wins
            // and stops the scan.
            if (folder.subFolders != null && !folder.subFolders.isEmpty()) {
                for (BinderFolder f : folder.subFolders) {
                    if (f != null) {
                        String folderId = f.getId();
                        if (TextMatcher.CASE_SENSITIVE.contentEquals(folderId, id)) {
                            subFolder = f;
                            break;
                        }
                    }
                }
            }

            // New folders are appended in response order, so a second response with the same ids
            // adds nothing, and an id repeated within one response is added once.
            if (subFolder == null) {
                subFolder = new BinderFolder();
                subFolder.setObjectId(folder.mObjectId);
                subFolder.setId(id);
                folder.subFolders.add(subFolder);
            }
        }
    }
}
