/*
 * Appends a BinderTag for each entry of a successful "tags" response to the caller's list, giving
 * each the returned id and the object's object id.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class TagsRetrieveCallback implements MxBinderSdk.OnResponseListener {
    public final BinderObject object;
    public final ArrayList<BinderTag> tags;

    public TagsRetrieveCallback(BinderObject object, ArrayList<BinderTag> tags) {
        this.object = object;
        this.tags = tags;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorPayload) {
        // The gate here is isRequestSuccess(), and a failed request, absent data or an absent
        // array each return with the list untouched.
        if (!response.isRequestSuccess())
            return;
        JsonResponseData datas = response.getDatas();
        if (datas == null)
            return;
        List<JsonResponseData> array = datas.datasWithKey("tags");
        if (array == null)
            return;
        // Tags are appended in response order and are not checked against existing ones.
        for (JsonResponseData obj : array) {
            String tagId = obj.stringValueWithKey("id");
            BinderTag tag = new BinderTag();
            tag.setId(tagId);
            tag.setObjectId(object.mObjectId);
            tags.add(tag);
        }
    }
}
