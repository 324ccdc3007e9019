/*
 * Reports the result of sending a chat message. Success completes the callback with null, and
 * failure passes on a session error built from the response.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public final class ChatSendResponseListener implements MxBinderSdk.OnResponseListener {
   /**
    * May be null; every use in onResponse is guarded.
    */
   public final ApiCallback callback;

   public ChatSendResponseListener(ApiCallback callback) {
      super();
      this.callback = callback;
   }

   public final void onResponse(JsonResponse response, String requestId) {
      if(response.isRequestSuccess()) {
         if(this.callback != null) {
            this.callback.onCompleted(null);
         }
      } else if(this.callback != null) {
         this.callback.onFailed(SessionErrorImp.getError(response.getErrorCode(), response.getErrorDescription()));
      } else {
         Log.e("ChatProviderImpl", "sendChat failed to send response=" + response);
      }
   }
}
