/*
 * Hands every response, success or failure, to the interactor's handleMentionsResponse together
 * with the stored callback, so all parsing and error reporting for the request happen in that
 * shared method.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ComposeCallback implements MxBinderSdk.OnResponseListener {
    public final AbsMentionsInteractor interactor;
    public final Interactor.Callback callback;

    public ComposeCallback(AbsMentionsInteractor interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        interactor.handleMentionsResponse(response, callback);
    }
}
