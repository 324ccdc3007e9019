/*
 * Fills the dialpad fragment's chooser adapter with the list an interactor returns, replacing its
 * previous contents; errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.call.uc.dialpad.DialpadFragment;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;

import java.util.List;

public final class DialpadListCallback implements Interactor.Callback {
   public final DialpadFragment fragment;

   public DialpadListCallback(DialpadFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCompleted(Object result) {
      List list = (List)result;
      EnhancedArrayAdapter adapter = this.fragment.chooserAdapter;
      if (adapter != null) {
         // Change notification is off so clear and addAll don't each refresh, and the single
         // notifyDataSetChanged below redraws once. A null list leaves the adapter empty.
         adapter.setNotifyOnChange(false);
         this.fragment.chooserAdapter.clear();
         if (list != null) {
            this.fragment.chooserAdapter.addAll(list);
         }

         this.fragment.chooserAdapter.notifyDataSetChanged();
      }

   }

   @Override
   public final void onError(int errorCode, String message) {
   }
}
