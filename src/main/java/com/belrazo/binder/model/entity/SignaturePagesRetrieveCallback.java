/*
 * Builds BinderPage entries from a successful "pages" response for a signature file and appends
 * them to the caller's list, with the returned id and the file's object id.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class SignaturePagesRetrieveCallback implements MxBinderSdk.OnResponseListener {
    public final SignatureFile file;
    public final ArrayList<BinderPage> pages;

    public SignaturePagesRetrieveCallback(SignatureFile file, ArrayList<BinderPage> pages) {
        this.file = file;
        this.pages = pages;
    }

    @Override
    public final void onResponse(JsonResponse response, String error) {
        // Only a SUCCESS code goes on, and otherwise the list is left as it is.
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;
        JsonResponseData datas = response.getDatas();
        List<JsonResponseData> array = datas.datasWithKey("pages");
        if (array == null)
            return;
        for (JsonResponseData data : array) {
            // Null entries are skipped, and the rest are added in order with no duplicate check.
            if (data == null)
                continue;
            String pageId = data.stringValueWithKey("id");
            BinderPage page = new BinderPage();
            page.setId(pageId);
            page.setObjectId(file.mObjectId);
            pages.add(page);
        }
    }
}
