package com.belrazo.binder.internal;

import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.util.MXAlertDialog;

public final class DeleteSignFileListener implements MXAlertDialog.OnConfirmDialogListener {

    public final PagerFragmentImpl fragment;

    public DeleteSignFileListener(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirmed() {
        // Order matters: delete the sign file first, then close the page, then unlock rotation.
        fragment.presenter.deleteSignFile();
        fragment.onPageCloseClick(null);
        fragment.setRotationLocked(false);
    }

    @Override
    public final void onCancelled() {}
}
