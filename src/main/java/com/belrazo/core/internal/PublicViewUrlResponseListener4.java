/*
 * Reads the public view URL, the picture URL and the download URL from a successful SDK response
 * and reports them to the callback. On failure it reports the error code and description instead.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class PublicViewUrlResponseListener4 implements MxBinderSdk.OnResponseListener {

	public final OnRequestPublicViewUrlCallback callback;

	public PublicViewUrlResponseListener4(OnRequestPublicViewUrlCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(JsonResponse res, String id) {
		if (res.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
			JsonResponseData datas = res.getDatas();
			String url = null;
			String thumbnailUrl = null;
			String downloadUrl = null;
			// Without data, the success callback still fires with all three values null; a missing
			// key passes on whatever stringValueWithKey returns for it.
			if (datas != null) {
				url = datas.stringValueWithKey("url");
				thumbnailUrl = datas.stringValueWithKey("picture_url");
				downloadUrl = datas.stringValueWithKey("download_url");
			}
			if (callback != null) {
				callback.onRequestPublicViewUrlSuccess(url, thumbnailUrl, downloadUrl);
			}
			return;
		}
		if (callback != null) {
			callback.onRequestPublicViewUrlFailed(res.getErrorCode(), res.getErrorDescription());
		}
	}

}
