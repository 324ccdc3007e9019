/*
 * Turns the SDK response that carries a new comment id into a BinderPositionComment for the
 * caller. On a SUCCESS code type it builds a comment with the id read from the "comment_id" key
 * and the object id of the interactor's page, then completes the callback with it; any other code
 * type passes the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class PageProfileCommentResponseListener implements MxBinderSdk.OnResponseListener {

    public final PageProfileInteractorImpl interactor;
    public final Interactor.Callback callback;

    public PageProfileCommentResponseListener(PageProfileInteractorImpl interactor,
            Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            BinderPositionComment newComment = null;
            // When the response has no data the callback still completes, but with a null comment,
            // not an error.
            if (datas != null) {
                String commentId = datas.stringValueWithKey("comment_id");
                newComment = new BinderPositionComment();
                newComment.setId(commentId);
                // interactor.page is read when the response arrives, so the comment takes the
                // page's object id at that moment.
                newComment.setObjectId(interactor.page.getObjectId());
            }

            if (callback != null) {
                callback.onCompleted(newComment);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
