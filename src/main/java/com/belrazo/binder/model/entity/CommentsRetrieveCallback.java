/*
 * Turns a successful "page_comments" response into BinderComment entries appended to a list the
 * caller supplies, each holding only the returned id and the page's object id.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.ArrayList;
import java.util.List;

public final class CommentsRetrieveCallback implements MxBinderSdk.OnResponseListener {
    public final BinderPage page;
    public final ArrayList<BinderComment> comments;

    public CommentsRetrieveCallback(BinderPage page, ArrayList<BinderComment> comments) {
        this.page = page;
        this.comments = comments;
    }

    @Override
    public final void onResponse(JsonResponse response, String errorPayload) {
        // Any code other than SUCCESS returns with the list unchanged.
        if (response.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS)
            return;
        JsonResponseData datas = response.getDatas();
        List<JsonResponseData> array = datas.datasWithKey("page_comments");
        if (array == null)
            return;
        // Entries are appended without clearing or deduplicating, so existing items remain and an
        // id listed twice yields two comments.
        for (JsonResponseData object : array) {
            String commentId = object.stringValueWithKey("id");
            BinderComment comment = new BinderComment();
            comment.setId(commentId);
            comment.setObjectId(page.mObjectId);
            comments.add(comment);
        }
    }
}
