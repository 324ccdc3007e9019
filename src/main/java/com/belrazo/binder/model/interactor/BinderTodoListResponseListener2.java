/*
 * Hands every SDK response, whatever its outcome, to the owning BinderTodoListInteractorImpl's
 * handleTodosResponse along with the callback captured at construction, so the success check and
 * any parsing happen in the interactor.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class BinderTodoListResponseListener2 implements MxBinderSdk.OnResponseListener {

    public final BinderTodoListInteractorImpl interactor;
    public final Interactor.Callback callback;

    public BinderTodoListResponseListener2(BinderTodoListInteractorImpl interactor,
            Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        // The interactor decides whether and how the callback is told.
        interactor.handleTodosResponse(response, callback);
    }
}
