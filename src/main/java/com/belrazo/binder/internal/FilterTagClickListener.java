package com.belrazo.binder.internal;

import android.view.View;

public final class FilterTagClickListener implements View.OnClickListener {
   /**
    * Constant true, so the assertion below never throws; a null tag instead fails at isEmpty().
    */
   private static final boolean $assertionsDisabled = true;
   public final FileFlowController filter;

   public FilterTagClickListener(FileFlowController filter) {
      this.filter = filter;
   }

   @Override
   public final void onClick(View view) {
      String tag = (String)view.getTag();
      if (!$assertionsDisabled && tag == null) {
         throw new AssertionError();
      } else {
         this.filter.showProgress(false);
         this.filter.fragment.getClass();
         // An empty tag goes back to the root directory, and any other tag is the directory to show.
         // The dropdown is hidden before the listing refreshes.
         if (tag.isEmpty()) {
            this.filter.currentDirectory = this.filter.rootDirectory;
         } else {
            this.filter.currentDirectory = tag;
         }

         this.filter.refresh();
      }
   }
}
