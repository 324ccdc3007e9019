/*
 * Subscription listener for mentions with two entry points on the same interactor.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class MentionsListener implements MxBinderSdk.OnSubscribeListener {
    public final AbsMentionsInteractor interactor;
    public final Interactor.Callback callback;

    public MentionsListener(AbsMentionsInteractor interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onExecute(JsonResponse response, String requestId) {
        // onExecute's response goes to handleMentionsResponse with the caller's callback.
        interactor.handleMentionsResponse(response, callback);
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        // Later responses go to handleMentionsUpdate, which gets no callback, so the caller hears
        // only the first result.
        interactor.handleMentionsUpdate(response);
    }
}
