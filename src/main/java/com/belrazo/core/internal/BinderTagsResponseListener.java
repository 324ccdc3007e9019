/*
 * Parses a tag-list response into BinderTag entities and appends them to a list supplied by the
 * caller, each stamped with the owning object's id.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.BinderTag;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class BinderTagsResponseListener implements MxBinderSdk.OnResponseListener {
    public final String objectId;
    /**
     * Filled in place; onResponse returns nothing, so the caller reads the results from this list
     * once the response has arrived.
     */
    public final ArrayList tags;

    public BinderTagsResponseListener(String objectId, ArrayList tags) {
        this.objectId = objectId;
        this.tags = tags;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestTag) {
        // A failed request, absent data or an absent "tags" key adds nothing and signals nothing,
        // leaving the list as it was.
        if (jsonResponse.isRequestSuccess()) {
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                List<JsonResponseData> tagDatas = datas.datasWithKey("tags");
                if (tagDatas != null) {
                    for (JsonResponseData tagData : tagDatas) {
                        EntityBase binderTag = new BinderTag();
                        // Only the "id" value is read from each entry.
                        binderTag.setId(tagData.stringValueWithKey("id"));
                        binderTag.setObjectId(this.objectId);
                        this.tags.add(binderTag);
                    }
                }
            }
        }
    }
}
