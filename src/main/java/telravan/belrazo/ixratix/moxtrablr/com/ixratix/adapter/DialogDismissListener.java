/*
 * Click handler that dismisses the AlertDialog given at construction, whichever view it is
 * attached to.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
