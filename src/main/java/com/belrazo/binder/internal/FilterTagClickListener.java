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
         this.filter.setLoading(false);
         this.filter.filterHolder.getClass();
         // An empty tag restores defaultFilter, and any other tag becomes the filter. Loading is
         // cleared before applyFilter runs.
         if (tag.isEmpty()) {
            this.filter.currentFilter = this.filter.defaultFilter;
         } else {
            this.filter.currentFilter = tag;
         }

         this.filter.applyFilter();
      }
   }
}
