/*
 * Response listener that accepts every response and does nothing with it or its info string.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class NoOpResponseListener implements MxBinderSdk.OnResponseListener {

    @Override
    public void onResponse(JsonResponse response, String info) {
    }
}
