/*
 * Click handler that closes the dialog it is attached to, whichever button was pressed.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
