/*
 * Maps a reply onto an Interactor.Callback by its code type alone, and the reply's data is never
 * read. SUCCESS yields onCompleted(null) and anything else yields onError with the error code and
 * description. A null callback turns both branches into no-ops.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class PlainResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public PlainResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(final JsonResponse jsonResponse, final String lineContent) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }

}
