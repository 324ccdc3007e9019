/*
 * Accepts any SDK response and discards it without reading it, so a request using this listener
 * reports its outcome to no one.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class NoOpResponseListener implements MxBinderSdk.OnResponseListener {

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        // NOP
    }
}
