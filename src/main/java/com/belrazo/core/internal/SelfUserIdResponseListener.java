/*
 * On a successful response, reads the "self_user_id" string and passes it to the callback. Any
 * other code type reports the response's error code and description.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class SelfUserIdResponseListener implements MxBinderSdk.OnResponseListener {
   public final Interactor.Callback callback;

   public SelfUserIdResponseListener(Interactor.Callback callback) {
      super();
      this.callback = callback;
   }

   public final void onResponse(JsonResponse response, String requestId) {
      if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
         // getDatas is used without a null check, so this step expects a success response to carry
         // a data block.
         String selfUserId = response.getDatas().stringValueWithKey("self_user_id");
         // The callback may be null, in which case the id is dropped.
         if(this.callback != null) {
            this.callback.onCompleted(selfUserId);
         }
      }
      else if(this.callback != null) {
         this.callback.onError(response.getErrorCode(), response.getErrorDescription());
      }
   }
}
