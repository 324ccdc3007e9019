/*
 * Adapts a protocol response to an ApiCallback. Success reports Boolean true, and any other
 * outcome reports a session error built from the response's error code and description.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;

public final class BooleanResultResponseListener implements MxBinderSdk.OnResponseListener {
   /**
    * Must be non-null, because onResponse calls it without a check.
    */
   public final ApiCallback callback;

   public BooleanResultResponseListener(ApiCallback callback) {
      super();
      this.callback = callback;
   }

   public final void onResponse(JsonResponse response, String requestId) {
      if(response.isRequestSuccess()) {
         this.callback.onCompleted(Boolean.valueOf(true));
      }
      else {
         this.callback.onFailed(SessionErrorImp.getError(response.getErrorCode(), response.getErrorDescription()));
      }
   }
}
