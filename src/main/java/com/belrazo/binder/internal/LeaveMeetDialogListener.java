/*
 * Handles the leave-meet dialog's buttons, then dismisses the dialog in every case. The positive
 * button leaves the meet unless the save-to-binder offer applies, the neutral button leaves at
 * once, and any other button only dismisses.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;

public final class LeaveMeetDialogListener implements DialogInterface.OnClickListener {
    public final AbsMeetFragment fragment;

    public LeaveMeetDialogListener(final AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // A host with files to save, when the feature is on, is offered save-to-binder instead
        // of leaving.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // All four conditions must hold; the session check comes first and also guards the
            // leave call in the else branch.
            if (this.fragment.meetSession != null && LiveMeetManager.getInst().hasFilesToSave()
                    && this.fragment.isHostInMeet() && MXUIFeatureConfig.hasSaveMeetFile()) {
                this.fragment.showSaveFilesToBinder();
            } else {
                if (this.fragment.meetSession != null) {
                    this.fragment.meetSession.leaveMeet();
                }
            }
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            // This path never offers saving files, even for a host with files to save.
            if (this.fragment.meetSession != null) {
                this.fragment.meetSession.leaveMeet();
            }
        }
        dialogInterface.dismiss();
    }
}
