/*
 * Positive-button handler that does nothing itself, because AlertDialog dismisses the dialog on
 * its own after a button click.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.DialogInterface;

/**
 * Simply Dismiss
 */

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Dismiss
    }
}
