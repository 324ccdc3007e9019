/*
 * Routes each SDK response to a download listener. A success response yields the URL stored under
 * propertyKey inside the "properties" data. A pending response reports byte progress. Any other
 * code reports the error code and description.
 */
package com.belrazo.binder.model;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public class DownloadAdapter implements MxBinderSdk.OnResponseListener {
  public final String propertyKey;
  public final EntityBase.OnDownloadListener listener;

  public DownloadAdapter(String propertyKey, EntityBase.OnDownloadListener listener) {
    this.propertyKey = propertyKey;
    this.listener = listener;
  }

  @Override
  public void onResponse(JsonResponse response, String requestId) {
    JsonResponseData datas;

    if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
      String url = null;
      datas = response.getDatas();
      if (datas != null) {
        JsonResponseData properties = datas.dataWithKey("properties");
        if (properties != null) {
          // url stays null when the response has no data or no "properties" block, and onComplete
          // is still called with that null.
          url = properties.stringValueWithKey(propertyKey);
        }
      }

      if (listener != null) {
        listener.onComplete(requestId, url);
      }
    } else if (response.getCodeType() == JsonResponse.ResponseCodeType.PENDING) {
      // Progress is reported as 0 of 0 when a pending response carries no data.
      long totalBytes = 0;
      long bytes = 0;
      datas = response.getDatas();
      if (datas != null) {
        totalBytes = datas.longValueWithKey("total_bytes");
        bytes = datas.longValueWithKey("bytes");
      }
      if (listener != null) {
        listener.onProgressUpdate(requestId, bytes, totalBytes);
      }
    } else {
      if (listener != null) {
        listener.onError(requestId, response.getErrorCode(), response.getErrorDescription());
      }
    }
  }
}
