/*
 * Adapts a response listener to the group interactor's shared static member-response handler,
 * passing along only the caller's callback; any parsing and any success or error dispatch are left
 * to that handler.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class BizGroupResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    /**
     * The interactor argument is not stored. Every response goes to the static
     * BizGroupInteractorImpl.handleMembersResponse.
     */
    public BizGroupResponseListener(BizGroupInteractorImpl bizGroupInteractorImpl, Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        BizGroupInteractorImpl.handleMembersResponse(jsonResponse, this.callback);
    }
}
