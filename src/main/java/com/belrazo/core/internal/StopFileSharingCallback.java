/*
 * Finishes a stop-file-sharing request reached through a DeleteSharingFilesCallback holder.
 * Success clears the file presenter's sharing and valid flags, notifies and drops its lifecycle
 * listener, and completes the owner's callback with null. Failure forwards a session error and
 * logs it.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;

public final class StopFileSharingCallback implements Interactor.Callback {
   public final DeleteSharingFilesCallback holder;

   public StopFileSharingCallback(DeleteSharingFilesCallback holder) {
      super();
      this.holder = holder;
   }

   public final void onCompleted(Object result) {
      FilePresentingProviderImpl provider = this.holder.owner.filePresenter;
      provider.sharingStarted = false;
      provider.componentValid = false;
      if(provider.lifecycleListener != null) {
         provider.lifecycleListener.onFilePresentingStopped();
         // The listener is cleared after it is notified, so each registered listener gets the stop
         // notice at most once.
         provider.lifecycleListener = null;
      }

      if(this.holder.owner.callback != null) {
         this.holder.owner.callback.onCompleted(null);
      }
   }

   public final void onError(int errorCode, String message) {
      // The owner's callback may be null; the failure is logged either way.
      if(this.holder.owner.callback != null) {
         this.holder.owner.callback.onFailed(SessionErrorImp.getError(errorCode, message));
      }

      LogUtil.logError("Failed to stop file sharing and error code is ", errorCode, ", error message is ", message, "FilePresentingProviderImpl");
   }
}
