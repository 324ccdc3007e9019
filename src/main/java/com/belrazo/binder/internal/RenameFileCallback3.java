/*
 * Receives the result of renaming a file. On success it logs and refreshes the pager view's title.
 * On failure it only logs.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class RenameFileCallback3 implements Interactor.Callback<Void> {

   public final BinderPagerPresenter presenter;

   public RenameFileCallback3(BinderPagerPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onCompleted(Void aVoid) {
      Log.i("il0", "renameFile(), success!");
      // With no view attached, the success is logged but nothing is refreshed.
      if (presenter.pagerView != null) {
         presenter.pagerView.refreshTitle();
      }
   }

   @Override
   public void onError(int errCode, String errMsg) {
      Log.e("il0", "renameFile(), errorCode={}, message={}", errCode, errMsg);
   }
}
