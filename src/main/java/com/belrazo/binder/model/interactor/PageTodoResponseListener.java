package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class PageTodoResponseListener implements MxBinderSdk.OnResponseListener {
    public final PageViewInteractorImpl interactor;
    public final Interactor.Callback callback;

    public PageTodoResponseListener(PageViewInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData data = response.getDatas();
            // Stays null when the response carries no data, so a success without data completes
            // with a null result.
            EntityBase todo = null;
            if (data != null) {
                String todoID = data.stringValueWithKey("todo_id");
                todo = new BinderTodo();
                todo.setId(todoID);
                // The object id is taken from interactor.binderObject at response time.
                todo.setObjectId(interactor.binderObject.getObjectId());
            }
            if (callback != null) {
                callback.onCompleted(todo);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
