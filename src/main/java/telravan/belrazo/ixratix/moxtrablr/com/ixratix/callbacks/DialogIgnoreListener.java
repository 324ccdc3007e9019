/*
 * Dialog button listener with an empty body; the click has no effect of its own.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import android.content.DialogInterface;

public final class DialogIgnoreListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
