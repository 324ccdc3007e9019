/*
 * Alert dialog listener bound to one audio call fragment. When the dialog is cancelled, it asks
 * that fragment to finish its activity, passing 0L as the argument.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.mxaudio.AudioCallFragment;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class AudioCallCancelListener implements MXAlertDialog.OnAlertDialogListener {
    public final AudioCallFragment fragment;

    public AudioCallCancelListener(AudioCallFragment audioCallFragment) {
        this.fragment = audioCallFragment;
    }

    @Override // com.belrazo.binder.ui.util.MXAlertDialog.OnAlertDialogListener
    public final void onCancelled() {
        this.fragment.finishActivity(0L);
    }
}
