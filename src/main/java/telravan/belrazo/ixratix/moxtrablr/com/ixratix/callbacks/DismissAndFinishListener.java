/*
 * Dialog button listener that dismisses the dialog and then finishes TransactionTCActivity, so one
 * press closes both.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.DialogInterface;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.TransactionTCActivity;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    final private TransactionTCActivity activity;
    public DismissAndFinishListener(TransactionTCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the activity finishes, so its window is not left open
        // while the activity is destroyed.
        dialog.dismiss();
        activity.finish();
    }
}
