/*
 * Continues a folder fetch once the binder has loaded: on success it prepares the repo's folder
 * interactor and subscribes to the folder's sub-files with a SubFileSubscriber holding this
 * callback; on failure it logs and passes an SDK error to the caller's callback.
 */
package com.belrazo.binder.internal;

import com.belrazo.sdk.chat.impl.FileRepoImpl;
import com.belrazo.sdk.chat.impl.FolderImpl;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class FolderFetchCallback implements ApiCallback {
   public final ApiCallback callback;
   public final Folder folder;
   public final FileRepoImpl repo;

   public FolderFetchCallback(FileRepoImpl repo, Folder folder, ApiCallback callback) {
      this.repo = repo;
      this.folder = folder;
      this.callback = callback;
   }

   @Override
   public final void onCompleted(Object result) {
      // Initialization with the loaded binder has to come before the subscription below.
      this.repo.binderFileFolderInteractor.init(this.repo.binderInteractor.getBinder(), null, null);
      // folder must be a FolderImpl, or the cast throws.
      this.repo.binderFileFolderInteractor.subscribeSubFiles(((FolderImpl)this.folder).getBinderFolder(), new SubFileSubscriber(this));
   }

   @Override
   public final void onError(int errorCode, String message) {
      Log.e("FileRepoImpl", "fetchFiles() and loadBinder() failed with errorCode={}, message={}", errorCode, message);
      // The message sent on is derived from the converted code; the original message is only
      // logged.
      int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
      this.callback.onError(sdkErrorCode, ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode));
   }
}
