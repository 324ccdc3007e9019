/*
 * When the alert dialog is cancelled, tears down the adaptive UI of the activity that hosts the
 * decline-sign fragment.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;

public final class AlertDialogCancelListener implements MXAlertDialog.OnAlertDialogListener {
    public final DeclineSignFragment fragment;

    public AlertDialogCancelListener(DeclineSignFragment declineSignFragment) {
        fragment = declineSignFragment;
    }

    @Override
    public final void onCancelled() {
        // The activity is fetched at cancel time, not at construction, so the call uses whatever
        // activity the fragment has then.
        UIDevice.destroyAdaptiveUI(fragment.getActivity());
    }
}
