/*
 * Appends a BinderPage for each entry of a successful "pages" response to a list the caller owns,
 * giving each the returned id and the file's object id.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class PagesLoadListener implements MxBinderSdk.OnResponseListener {
    public final BinderFile file;
    public final ArrayList<BinderPage> pages;

    public PagesLoadListener(BinderFile file, ArrayList<BinderPage> pages) {
        this.file = file;
        this.pages = pages;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorMessage) {
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;
        JsonResponseData datas = response.getDatas();
        // Missing data or a missing array ends the call with the list unchanged.
        if (datas == null)
            return;
        List<JsonResponseData> array = datas.datasWithKey("pages");
        if (array == null)
            return;
        for (JsonResponseData object : array) {
            // Null entries are skipped, so only real entries become pages, and no duplicate check
            // is made.
            if (object == null)
                continue;
            String pageId = object.stringValueWithKey("id");
            BinderPage entity = new BinderPage();
            entity.setId(pageId);
            entity.setObjectId(file.mObjectId);
            pages.add(entity);
        }
    }
}
