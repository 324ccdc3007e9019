/*
 * Routes each response and the stored callback to the static
 * BizGroupInteractorImpl.handleMembersResponse, which does all parsing and reporting.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class SearchMembersCallback implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public SearchMembersCallback(BizGroupInteractorImpl impl, Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(final JsonResponse response, String s) {
        // Because the handler is static, no interactor instance is used when the response arrives.
        BizGroupInteractorImpl.handleMembersResponse(response, callback);
    }
}
