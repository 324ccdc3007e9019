/*
 * Reports the outcome of a video-left status notification, both to the server log through the
 * provider and to the local log.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.video.MxVideoProviderImp;
import com.belrazo.util.Log;

public final class VideoLeftResponseListener implements MxBinderSdk.OnResponseListener {
   public final MxVideoProviderImp provider;

   public VideoLeftResponseListener(MxVideoProviderImp provider) {
      super();
      this.provider = provider;
   }

   public final void onResponse(JsonResponse response, String requestId) {
      if(response.isRequestSuccess()) {
         // In each branch, the server log is posted first and the local log second.
         this.provider.postLogToServer("notifyVideoLeftStatus successfully");
         Log.i("MxVideoProviderImp", "notifyVideoLeftStatus, notifyVideoLeftStatus successfully!");
      } else if(response.isRequestDone()) {
         this.provider.postLogToServer("notifyVideoLeftStatus failed");
         Log.e("MxVideoProviderImp", "notifyVideoLeftStatus, fail to notifyVideoLeftStatus...");
      }
   }
}
