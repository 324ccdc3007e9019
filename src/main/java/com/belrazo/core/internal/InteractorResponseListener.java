/*
 * Converts a protocol response into Interactor.Callback results. The SUCCESS code type completes
 * with null, and every other code type reports the response's error code and description through
 * onError.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class InteractorResponseListener implements MxBinderSdk.OnResponseListener {
   /**
    * Used without a null check, so it must be supplied.
    */
   public final Interactor.Callback callback;

   public InteractorResponseListener(Interactor.Callback callback) {
      super();
      this.callback = callback;
   }

   public final void onResponse(JsonResponse response, String requestId) {
      if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
         this.callback.onCompleted(null);
      }
      else {
         this.callback.onError(response.getErrorCode(), response.getErrorDescription());
      }
   }
}
