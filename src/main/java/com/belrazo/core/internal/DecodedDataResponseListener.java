/*
 * Turns a response into a string map for a callback. On success it copies each key of the nested
 * "decoded_data" object, together with its string value, into a new map. For any other code type
 * it passes the error code and description to onError.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link MxBinderSdk.OnResponseListener} implementation for handling the decoded data response
 */
public final class DecodedDataResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback<Map<String, String>> callback;

    public DecodedDataResponseListener(final Interactor.Callback<Map<String, String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(final JsonResponse jsonResponse, String gotoUrl) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // The map starts empty and stays empty when the data, the nested object or its key
            // list is missing. In that case the callback still gets onCompleted with an empty map,
            // not null.
            Map<String, String> keyVals = new HashMap();
            JsonResponseData datas = jsonResponse.getDatas();
            if (datas != null) {
                JsonResponseData decodedData = datas.dataWithKey("decoded_data");
                if (decodedData != null) {
                    List<String> keys = decodedData.getKeys();
                    if (keys != null) {
                        for (String key : keys) {
                            String value = decodedData.stringValueWithKey(key);
                            // If the key list repeats a key, the later value overwrites the
                            // earlier one in the HashMap.
                            keyVals.put(key, value);
                        }
                    }
                }
            }

            // A null callback is allowed; the response is then simply dropped.
            if (callback != null) {
                callback.onCompleted(keyVals);
            }
        } else {
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }
}
