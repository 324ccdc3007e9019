/*
 * Logs the outcome of a video-joined status notification: success at info level, and a completed
 * but unsuccessful request at error level.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class VideoJoinedResponseListener implements MxBinderSdk.OnResponseListener {
   public VideoJoinedResponseListener() {
      super();
   }

   public final void onResponse(JsonResponse response, String requestId) {
      if(response.isRequestSuccess()) {
         Log.i("MxVideoProviderImp", "notifyVideoJoinedStatus, notifyVideoJoinedStatus successfully!");
      } else if(response.isRequestDone()) {
         Log.e("MxVideoProviderImp", "notifyVideoJoinedStatus, fail to notifyVideoJoinedStatus...");
      }
   }
}
