package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

/**
 * Todo creation response listener.
 */
public final class TodoCreateResponseListener implements MxBinderSdk.OnResponseListener {
    public final BinderFeedsInteractorImpl interactor;
    public final Interactor.Callback callback;

    public TodoCreateResponseListener(BinderFeedsInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String reqId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            EntityBase todo = null;
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                String id = datas.stringValueWithKey("todo_id");
                todo = new BinderTodo();
                todo.setId(id);
                todo.setObjectId(interactor.binder.getObjectId());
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
