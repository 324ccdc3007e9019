/*
 * Converts a successful binder SDK response into a flat HashMap from each data key to its string
 * value and passes that map to the callback. Any other response goes to onError with the
 * response's error code and description.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.HashMap;
import java.util.List;

public final class ResponseToMapListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public ResponseToMapListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        JsonResponse.ResponseCodeType responseCodeType = response.getCodeType();
        JsonResponse.ResponseCodeType type3 = JsonResponse.ResponseCodeType.SUCCESS;
        if (responseCodeType == type3) {
            // A successful response with no data or no keys still completes, with an empty map.
            HashMap _object = new HashMap();
            JsonResponseData data = response.getDatas();
            if (data != null) {
                List<String> _list = data.getKeys();
                if (_list != null) {
                    for (String _item : _list) {
                        // Each value is read as a string; if a key appears twice in the list, the
                        // last value read is kept.
                        String value = data.stringValueWithKey(_item);
                        _object.put(_item, value);
                    }
                }
            }
            Interactor.Callback callback = this.callback;
            // A null callback discards the result, and on the other branch it discards the error.
            if (callback != null) {
                callback.onCompleted(_object);
            }
        } else {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                int errorCode = response.getErrorCode();
                String errorDescription = response.getErrorDescription();
                callback.onError(errorCode, errorDescription);
            }
        }
    }
}
