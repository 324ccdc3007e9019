/*
 * Dialog button handler that dismisses the dialog whichever button was pressed.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

public final class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
