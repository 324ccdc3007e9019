/*
 * Continues a file-presenting flow once the presenter privilege request returns. Success goes on
 * to quitShare with the caller's callback. Failure reports a fixed privilege-not-acquired error
 * and logs the server's code and message.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.fileshare.FilePresentingProviderImpl;

public final class PresenterPrivilegeCallback implements Interactor.Callback {
   public final ApiCallback callback;
   public final FilePresentingProviderImpl presenter;

   public PresenterPrivilegeCallback(FilePresentingProviderImpl presenter, ApiCallback callback) {
      super();
      this.presenter = presenter;
      this.callback = callback;
   }

   public final void onCompleted(Object result) {
      // The result is ignored; quitShare receives the caller's callback.
      this.presenter.quitShare(this.callback);
   }

   public final void onError(int errorCode, String message) {
      if(this.callback != null) {
         // The caller sees the fixed error code, not errorCode; the server's details reach only
         // the log below.
         this.callback.onFailed(SessionErrorImp.getError(SessionError.ERR_FILE_PRESENTING_PRIVILEGE_NOT_ACQUIRED));
      }

      LogUtil.logError("Failed to get presenter privilege and error code is ", errorCode, ", error message is ", message, "FilePresentingProviderImpl");
   }
}
