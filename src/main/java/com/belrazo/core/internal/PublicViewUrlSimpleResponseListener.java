/*
 * Reports only the public view URL from a successful SDK response, passing null for the thumbnail
 * and download URLs, or reports the error when the request fails.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class PublicViewUrlSimpleResponseListener implements MxBinderSdk.OnResponseListener {

	public final OnRequestPublicViewUrlCallback callback;

	public PublicViewUrlSimpleResponseListener(OnRequestPublicViewUrlCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(JsonResponse res, String id) {
		// Success is decided here by isRequestSuccess rather than by comparing the code type. A
		// response without data still reports success, with a null URL.
		if (res.isRequestSuccess()) {
			JsonResponseData datas = res.getDatas();
			String url = null;
			if (datas != null) {
				url = datas.stringValueWithKey("url");
			}
			if (callback != null) {
				callback.onRequestPublicViewUrlSuccess(url, null, null);
			}
			return;
		}
		if (callback != null) {
			callback.onRequestPublicViewUrlFailed(res.getErrorCode(), res.getErrorDescription());
		}
	}

}
