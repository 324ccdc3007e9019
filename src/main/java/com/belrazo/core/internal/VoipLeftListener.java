/*
 * When VoIP is left, posts "onVoipLeft" to the session's server log, resets the VoIP provider, and
 * then raises a roster update for the session's own user.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.VoipProvider;
import com.belrazo.meetsdk.audio.MxVoipProvider;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;

public final class VoipLeftListener implements MxVoipProvider.OnVoipLeftListener {
   public final MxSessionCoreImpl session;

   public VoipLeftListener(MxSessionCoreImpl session) {
      super();
      this.session = session;
   }

   public final void onVoipLeft(VoipProvider provider) {
      this.session.postServerLog("MxSessionCoreImpl", "onVoipLeft");
      this.session.resetVoipProvider();
      // Runs after the reset and passes the user returned by getMyself.
      this.session.onRosterUpdate(this.session.getMyself());
   }
}
