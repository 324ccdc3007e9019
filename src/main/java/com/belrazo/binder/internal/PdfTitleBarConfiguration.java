/*
 * Sets up the PDF viewer's action bar. It uses the PDFName argument as the title and always labels
 * the right button Close.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class PdfTitleBarConfiguration implements SimpleBarConfiguration {

   public final PdfViewerFragment fragment;

   public PdfTitleBarConfiguration(PdfViewerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void configure(ActionBarView actionBar) {
      String title = "";

      // The title is set only when arguments exist and PDFName is non-empty. Otherwise, the bar's
      // current title is left as it is.
      if (!TextUtils.isEmpty(
            fragment.getArguments() == null ? null : fragment.getArguments().getString("PDFName"))) {
         title = fragment.getArguments() == null ? null : fragment.getArguments().getString("PDFName");
         actionBar.setTitle(title);
      }

      // The Close label is applied whether or not a title was set.
      actionBar.setRightButtonText(R.string.Close, null);
   }
}
