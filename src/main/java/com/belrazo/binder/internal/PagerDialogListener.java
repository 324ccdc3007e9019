/*
 * Selection listener for the pager's sign dialog. When the network check passes, item 112 opens
 * the sign file details and item 113 asks the presenter to create a sign file for the current page
 * and current user. Other ids, a failed network check and dismissal do nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.AndroidUtils;

public final class PagerDialogListener implements SelectionListener {

   public final PagerFragmentImpl fragment;

   public PagerDialogListener(PagerFragmentImpl fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemSelected(int id) {
      PagerFragmentImpl fragment = this.fragment;

      if (AndroidUtils.checkNetwork(fragment.getContext())) {
         switch (id) {
            case 112:
               fragment.openSignFileDetails();
               break;

            case 113:
               fragment.presenter.createSignFile(fragment.getCurrentPage(), true, MyProfileInteractorImpl.getInstance().getCurrentUser());
               break;
         }
      }
   }

   @Override
   public void onDismiss() {

   }
}
