/*
 * Confirm dialog listener that leaves the meet through the fragment's meet presenter when the user
 * confirms; cancelling does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class LeaveMeetConfirmListener implements MXAlertDialog.OnConfirmDialogListener {
    public final AbsMeetFragment fragment;

    public LeaveMeetConfirmListener(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onConfirmed() {
        // The presenter is read at confirm time and may be null, in which case confirming has no
        // effect.
        LiveMeetPresenterImpl liveMeetPresenter = fragment.meetSession;
        if (liveMeetPresenter != null) {
            liveMeetPresenter.leaveMeet();
        }
    }
}
