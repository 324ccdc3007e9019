/*
 * Passes each response, with the stored callback and enabled flag, to
 * BinderInteractorImpl.handleMembersResponse, which does all parsing and reporting; the flag is
 * fixed at construction and is passed on unchanged.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class LongPressCallback implements MxBinderSdk.OnResponseListener {
    public final BinderInteractorImpl impl;
    public final Interactor.Callback callback;
    public final boolean enabled;

    public LongPressCallback(BinderInteractorImpl impl, Interactor.Callback callback, boolean enabled) {
        this.impl = impl;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        impl.handleMembersResponse(response, callback, enabled);
    }
}
