/*
 * Dialog button listener that calls confirm on the owning file flow controller; the which argument
 * is ignored, so any button it is attached to confirms.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final FileFlowController owner;

    public DialogOkListener(FileFlowController fileFlowController) {
        this.owner = fileFlowController;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.owner.confirm();
    }
}
