/*
 * Hands each reply to a contacts request to the contacts interactor's handleContactsResponse with
 * the callback captured at construction; the interactor does all parsing and all success or error
 * reporting.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class UserContactsResponseListener implements MxBinderSdk.OnResponseListener {

    public final UserContactsInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserContactsResponseListener(UserContactsInteractorImpl userContactsInteractorImpl,
                                        Interactor.Callback callback) {
        interactor = userContactsInteractorImpl;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // The request id is ignored, and the response, failures included, is forwarded as it is.
        this.interactor.handleContactsResponse(jsonResponse, this.callback);
    }
}
