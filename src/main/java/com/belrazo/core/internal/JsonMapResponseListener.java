/*
 * Turns a successful SDK response into a map from each data key to its string value and passes the
 * map to the callback. A failed response forwards the error code and description instead.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JsonMapResponseListener implements MxBinderSdk.OnResponseListener {

	public final Interactor.Callback callback;

	public JsonMapResponseListener(Interactor.Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(JsonResponse res, String id) {
		if (res.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
			// A success with no data or no keys still completes, with an empty map; if a key
			// appears twice, the map keeps its last value.
			Map<String, String> result = new HashMap<String, String>();
			JsonResponseData datas = res.getDatas();
			if (datas != null) {
				List<String> ids = datas.getKeys();
				if (ids != null) {
					for (String key : ids) {
						result.put(key, datas.stringValueWithKey(key));
					}
				}
			}
			if (callback != null) {
				callback.onCompleted(result);
			}
			return;
		}
		if (callback != null) {
			callback.onError(res.getErrorCode(), res.getErrorDescription());
		}
	}

}
