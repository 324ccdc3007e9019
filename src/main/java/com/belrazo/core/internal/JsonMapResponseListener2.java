/*
 * Response listener that flattens a successful response's data into a map from key to string value
 * and hands it to an Interactor callback, or forwards the error code and description when the
 * request did not succeed. The callback may be null, in which case the outcome is dropped.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JsonMapResponseListener2 implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public JsonMapResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The map is created before the data checks, so a success with no data or no keys
            // still completes with an empty map, not null.
            Map<String, String> map = new HashMap<String, String>();
            if (response.getDatas() != null) {
                JsonResponseData datas = response.getDatas();
                if (datas != null) {
                    List<String> keys = datas.getKeys();
                    if (keys != null) {
                        for (String key : keys) {
                            // Every value is read as a string; a key that appears twice in the
                            // list overwrites its earlier entry.
                            map.put(key, datas.stringValueWithKey(key));
                        }
                    }
                }
            }
            if (callback != null) callback.onCompleted(map);
        } else {
            if (callback != null) callback.onError(response.getErrorCode(),
                    response.getErrorDescription());
        }
    }
}
