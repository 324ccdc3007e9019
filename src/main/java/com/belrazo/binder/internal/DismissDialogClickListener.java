/*
 * Closes the dialog on any button, whatever its index.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
