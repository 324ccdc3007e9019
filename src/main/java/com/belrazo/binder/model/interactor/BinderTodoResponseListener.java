package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class BinderTodoResponseListener implements MxBinderSdk.OnResponseListener {

    public final BinderTodoListInteractorImpl interactor;
    public final Interactor.Callback callback;

    public BinderTodoResponseListener(BinderTodoListInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            JsonResponseData datas = response.getDatas();
            BinderTodo newTodo = null;
            if (datas != null) {
                String todoId = datas.stringValueWithKey("todo_id");
                newTodo = new BinderTodo();
                newTodo.setId(todoId);
                // binderObject is read when the response arrives, not at construction, so the id
                // reflects its value at that moment.
                newTodo.setObjectId(interactor.binderObject.getObjectId());
            }

            if (callback != null) {
                callback.onCompleted(newTodo);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
