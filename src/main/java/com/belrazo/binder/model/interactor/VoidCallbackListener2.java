/*
 * Forwards one SDK response to an interactor callback. A success code calls onCompleted with no
 * payload, and any other code calls onError with the response's error code and description. A null
 * callback hears nothing.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class VoidCallbackListener2 implements MxBinderSdk.OnResponseListener {
	public final Interactor.Callback callback;

    public VoidCallbackListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

	@Override
	public final void onResponse(JsonResponse rsp, String tag) {
        if ( rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS ) {
            if ( callback != null ) {
                callback.onCompleted( null );
            }
        } else {
            if ( callback != null ) {
                callback.onError(rsp.getErrorCode(), rsp.getErrorDescription());
            }
        }
	}
}
