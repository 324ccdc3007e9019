/*
 * Receives the result of deleting a signature file. On success it clears the presenter's pending
 * deleted file and closes the pager view if one is attached. On failure it only logs.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class DeleteSignatureCallback2 implements Interactor.Callback<Void> {

   public final BinderPagerPresenter presenter;

   public DeleteSignatureCallback2(BinderPagerPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onCompleted(Void aVoid) {
      // The pending file is cleared even when no view is attached.
      presenter.deletedSignatureFile = null;
      // Removing signature views
      if (presenter.pagerView != null) {
         presenter.pagerView.closeView();
      }
   }

   @Override
   public void onError(int errCode, String errMsg) {
      // On failure, deletedSignatureFile is left set and the view stays open.
      Log.e("il0",
            "deleteSignatureFile - onError() called with: errorCode = {}, message = {}",
            errCode, errMsg);
   }
}
