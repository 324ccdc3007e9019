package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class BinderTodoListResponseListener implements MxBinderSdk.OnResponseListener {

    public final BinderTodoListInteractorImpl interactor;
    public final Interactor.Callback callback;

    public BinderTodoListResponseListener(BinderTodoListInteractorImpl binderTodoListInteractorImpl, Interactor.Callback callback) {
        interactor = binderTodoListInteractorImpl;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // The request id is unused, and parsing plus success or error reporting are left to the
        // interactor.
        interactor.handleTodosResponse(jsonResponse, this.callback);
    }
}
