/*
 * Turns the reply to a page-comment request into a BinderComment for the caller. On SUCCESS the
 * comment gets the returned item_id and the object id of the interactor's page; otherwise the
 * error code and description go to the callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class PageCommentResponseListener implements MxBinderSdk.OnResponseListener {

    public final PageProfileInteractorImpl interactor;
    public final Interactor.Callback callback;

    public PageCommentResponseListener(PageProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String jobID) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData responseData = response.getDatas();
            // Without response data the comment stays null and the callback is still completed,
            // with null.
            BinderComment comment = null;
            if (responseData != null) {
                String id = responseData.stringValueWithKey("item_id");
                comment = new BinderComment();
                comment.setId(id);
                // The object id is read from the interactor's page when the reply arrives, not
                // when the request was sent.
                comment.setObjectId(interactor.page.getObjectId());
            }

            if (callback != null) {
                callback.onCompleted(comment);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
