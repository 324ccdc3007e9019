/*
 * Handles the result of subscribing to a signature file's pages for the presenter's pager view.
 * Both paths do nothing without a view and otherwise hide progress first. A deleted signature file
 * takes priority over showing pages on success and is reported after the error on failure.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

import com.belrazo.binder.model.entity.EntityBase;
import java.util.ArrayList;
import java.util.List;

public final class SubscribePagesCallback implements Interactor.Callback<List<EntityBase>> {

   public final BinderPagerPresenter presenter;

   public SubscribePagesCallback(BinderPagerPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onCompleted(List<EntityBase> response) {
      Log.i("il0",
            "subscribePages - onCompleted() called with: response = {}",
            (Object) response);
      // Without a view, the response is only logged and progress is not hidden.
      if (presenter.pagerView != null) {
         presenter.pagerView.hideProgress();
         // Even on success, a file marked deleted shows the deleted-file error instead of the
         // pages.
         if (presenter.signatureFile != null && presenter.signatureFile.isDeleted()) {
            presenter.pagerView.showFileWasDeletedError(presenter.signatureFile);
         } else {
            // The view receives a new ArrayList holding the response's elements. The response must
            // be non-null for addAll.
            ArrayList<EntityBase> newPages = new ArrayList<>();
            newPages.addAll(response);
            presenter.pagerView.showPagesForSign(newPages);
         }
      }
   }

   @Override
   public void onError(int errCode, String errMsg) {
      Log.e("il0",
            "subscribePages - onError() called with: errorCode = {}, message = {}",
            errCode, errMsg);
      if (presenter.pagerView != null) {
         presenter.pagerView.hideProgress();
         // The error message is always shown. The deleted-file alert may follow it.
         presenter.pagerView.showError(errMsg);
         if (presenter.signatureFile != null && presenter.signatureFile.isDeleted()) {
            presenter.pagerView.showFileWasDeletedError(presenter.signatureFile);
         }
      }
   }
}
