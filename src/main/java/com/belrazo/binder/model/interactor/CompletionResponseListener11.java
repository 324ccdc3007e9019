/*
 * Maps a server reply onto the stored callback. A SUCCESS code type completes it with a null
 * result. Any other code type passes on the error code and error description from the response.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CompletionResponseListener11 implements MxBinderSdk.OnResponseListener {
    /**
     * May be null; each branch checks before calling, so with no callback the outcome goes
     * unreported.
     */
    public final Interactor.Callback callback;

    public CompletionResponseListener11(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String traceId) {
        if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if(this.callback != null) {
                this.callback.onCompleted((Object)null);
            }
        } else if(this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }

    }
}
