/*
 * Finishes a join-chat request for the session. It hands the session's chat provider to the caller
 * on success and tears that provider down on failure.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;

public final class JoinChatCallback implements ApiCallback {
   public final ApiCallback callback;
   public final MxSessionCoreImpl session;

   public JoinChatCallback(MxSessionCoreImpl session, ApiCallback callback) {
      super();
      this.session = session;
      this.callback = callback;
   }

   public final void onCompleted(Object result) {
      // The result argument is ignored; the caller receives whatever chatProvider the session
      // holds at this moment.
      this.callback.onCompleted(this.session.chatProvider);
      // Logged after the callback returns, so the entry follows any work the callback does
      // synchronously.
      this.session.logAtLevel(500, "joinChat completed");
   }

   /**
    * Failure is logged on the session, the chat provider is reset and the callback is told.
    */
   public final void onFailed(SessionError error) {
      this.session.logAtLevel(200, "joinChat failed");
      if (this.session.chatProvider != null) {
         // The provider is removed from the session's components before its cleanup runs. The
         // field is then set to null either way.
         this.session.components.remove(this.session.chatProvider);
         this.session.chatProvider.cleanup();
      }
      this.session.chatProvider = null;
      this.callback.onFailed(error);
   }
}
