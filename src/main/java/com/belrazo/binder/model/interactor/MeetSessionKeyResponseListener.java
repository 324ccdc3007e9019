/*
 * Reads meet_session_key from a successful reply and completes the callback with it as a String. A
 * non-SUCCESS reply goes to onError with its code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * 获取Meet Session Key的应答包监听器。
 *
 */
public final class MeetSessionKeyResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public MeetSessionKeyResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Expects a successful reply to carry data; the key is passed on exactly as returned,
            // with no empty check.
            String meetSesskey = response.getDatas().stringValueWithKey("meet_session_key");
            if (this.callback != null) {
                this.callback.onCompleted(meetSesskey);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
