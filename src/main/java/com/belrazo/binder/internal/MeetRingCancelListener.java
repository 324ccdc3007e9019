/*
 * Finishes the meet ring activity when its alert dialog reports that it was cancelled.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.ring.MeetRingActivity;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class MeetRingCancelListener implements MXAlertDialog.OnAlertDialogListener {
    public final MeetRingActivity activity;

    public MeetRingCancelListener(MeetRingActivity meetringactivity) {
        activity = meetringactivity;
    }

    @Override
    public final void onCancelled() {
        activity.finish();
    }
}
