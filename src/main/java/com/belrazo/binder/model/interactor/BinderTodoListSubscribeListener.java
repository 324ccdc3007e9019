package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class BinderTodoListSubscribeListener implements MxBinderSdk.OnResponseListener {

    public final BinderTodoListInteractorImpl interactor;
    public final Interactor.Callback callback;

    public BinderTodoListSubscribeListener(BinderTodoListInteractorImpl binderTodoListInteractorImpl,
                                           Interactor.Callback callback) {
        interactor = binderTodoListInteractorImpl;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // The request id is ignored, and the interactor decides how success and failure reach the
        // callback.
        interactor.handleTodosResponse(jsonResponse, this.callback);
    }
}
