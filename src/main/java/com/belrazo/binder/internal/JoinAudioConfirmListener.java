/*
 * Confirm-dialog listener tied to one meet fragment. On confirm it asks that fragment's live
 * session presenter to join the audio conference, and a cancel does nothing.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class JoinAudioConfirmListener implements MXAlertDialog.OnConfirmDialogListener {

    public final AbsMeetFragment fragment;

    @Override
    public final void onCancelled() {
    }

    public JoinAudioConfirmListener(AbsMeetFragment absMeetFragment) {
        this.fragment = absMeetFragment;
    }

    @Override
    public final void onConfirmed() {
        LiveMeetPresenterImpl meetPresenterImpl = this.fragment.meetSession;
        // When the fragment has no session, the confirm is silently ignored.
        if (meetPresenterImpl != null) {
            meetPresenterImpl.joinAudioConf(false);
        }
    }
}
