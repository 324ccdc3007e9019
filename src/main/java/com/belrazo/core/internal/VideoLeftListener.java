/*
 * When video is left, posts "onVideoLeft" to the session's server log and then resets the
 * session's video provider.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.VideoProvider;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.meetsdk.video.MxVideoProvider;

public final class VideoLeftListener implements MxVideoProvider.OnVideoLeftListener {
   public final MxSessionCoreImpl session;

   public VideoLeftListener(MxSessionCoreImpl session) {
      super();
      this.session = session;
   }

   public final void onVideoLeft(VideoProvider provider) {
      // The server log entry is posted before the reset.
      this.session.postServerLog("MxSessionCoreImpl", "onVideoLeft");
      this.session.resetVideoProvider();
   }
}
