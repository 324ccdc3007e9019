package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

/**
 * OnResponseListener that builds the comment from the returned item id
 */
public final class TodoCommentResponseListener implements MxBinderSdk.OnResponseListener {
    public final TodoProfileInteractorImpl todoInteractor;
    public final Interactor.Callback callback;

    public TodoCommentResponseListener(TodoProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.todoInteractor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Stays null when the reply carries no data, so a success with no data completes with
            // a null result.
            BinderComment newComment = null;
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                // The new comment's id is read from the item_id key of the reply data.
                String id = datas.stringValueWithKey("item_id");
                newComment = new BinderComment();
                newComment.setId(id);
                newComment.setObjectId(todoInteractor.todo.getObjectId());
            }
            // The comment is passed on without being added to any cache.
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
