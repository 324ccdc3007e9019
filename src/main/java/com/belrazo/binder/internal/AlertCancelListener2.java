package com.belrazo.binder.internal;

import com.belrazo.binder.ui.util.MXAlertDialog;

public final class AlertCancelListener2 implements MXAlertDialog.OnAlertDialogListener {
    public final FlowTodosFragment owner;

    public AlertCancelListener2(FlowTodosFragment flowTodosFragment) {
        this.owner = flowTodosFragment;
    }

    @Override
    public final void onCancelled() {
        this.owner.reloadList();
    }
}
