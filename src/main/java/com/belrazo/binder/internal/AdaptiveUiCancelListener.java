/*
 * Dialog listener that, when the alert dialog is cancelled, tears down the adaptive UI of the
 * activity that hosts the given presenter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;

public final class AdaptiveUiCancelListener implements MXAlertDialog.OnAlertDialogListener {
    public final BinderDetailPresenter fragment;

    public AdaptiveUiCancelListener(BinderDetailPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancelled() {
        UIDevice.destroyAdaptiveUI(this.fragment.getActivity());
    }
}
